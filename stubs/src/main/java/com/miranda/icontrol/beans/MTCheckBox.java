// Stand-in for the host panel framework's check box bean: shows a boolean parameter and sends a click.
package com.miranda.icontrol.beans;

import java.beans.PropertyVetoException;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class MTCheckBox extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private final JCheckBox box = new JCheckBox();
    private boolean sendBoolean;

    public MTCheckBox() {
        box.addActionListener(e -> send(sendBoolean ? (Object) box.isSelected() : (Object) (box.isSelected() ? 1 : 0)));
        setCellsForComponents(0, 1);
    }

    @Override
    public JComponent getBeanComponent() {
        return box;
    }

    /** true sends a Boolean, false sends 1 or 0. */
    public void setSendBoolean(boolean sendBoolean) {
        this.sendBoolean = sendBoolean;
    }

    public void setFramed(boolean framed) throws PropertyVetoException {
        frame(framed);
    }

    @Override
    public void valueChanged(Object value) {
        show(() -> box.setSelected(isTrue(value)));
    }

    @Override
    public void infoChanged(Object info) {
        String label = labelFor(box.getText(), info);
        if (label != null) {
            box.setText(label);
        }
    }
}
