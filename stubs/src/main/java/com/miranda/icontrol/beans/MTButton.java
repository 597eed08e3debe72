// Stand-in for the host panel framework's button bean: the info's label, and a click sends true.
package com.miranda.icontrol.beans;

import javax.swing.JButton;
import javax.swing.JComponent;

public class MTButton extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private final JButton button = new JButton();

    public MTButton() {
        button.addActionListener(e -> send(Boolean.TRUE));
        setCellsForComponents(0, 1);
    }

    @Override
    public JComponent getBeanComponent() {
        return button;
    }

    public JButton getButton() {
        return button;
    }

    @Override
    public void valueChanged(Object value) {
    }

    @Override
    public void infoChanged(Object info) {
        String label = labelFor(button.getText(), info);
        if (label != null) {
            button.setText(label);
        }
    }
}
