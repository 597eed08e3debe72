// Stand-in for the host panel framework's label bean: the parameter's name and its value as text.
package com.miranda.icontrol.beans;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MTLabelStatus extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private final JLabel text = new JLabel();

    public MTLabelStatus() {
        setCellsForComponents(1, 1);
    }

    @Override
    public JComponent getBeanComponent() {
        return text;
    }

    public JLabel getNameComponent() {
        return nameLabel;
    }

    public JLabel getTextComponent() {
        return text;
    }

    /** A SwingConstants horizontal alignment of the text. */
    public void setHPosition(int position) {
        text.setHorizontalAlignment(position);
    }

    @Override
    public void valueChanged(Object value) {
        text.setText(String.valueOf(value));
    }
}
