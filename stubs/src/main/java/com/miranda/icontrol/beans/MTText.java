// Stand-in for the host panel framework's text bean: shows the value and sends the typed text on Enter.
package com.miranda.icontrol.beans;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MTText extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private final JTextField field = new JTextField();

    public MTText() {
        field.addActionListener(e -> send(field.getText()));
        setCellsForComponents(1, 1);
    }

    @Override
    public JComponent getBeanComponent() {
        return field;
    }

    @Override
    public void valueChanged(Object value) {
        show(() -> field.setText(String.valueOf(value)));
    }
}
