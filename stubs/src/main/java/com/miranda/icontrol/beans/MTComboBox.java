// Stand-in for the host panel framework's combo box bean: the info's choices, the value selected,
// and a user's selection sent as its text or its index.
package com.miranda.icontrol.beans;

import com.miranda.icontrol.service.MTParamInfo;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class MTComboBox extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private final JComboBox<String> combo = new JComboBox<>();
    private boolean sendString;

    public MTComboBox() {
        combo.addActionListener(e -> {
            if (combo.getSelectedIndex() >= 0) {
                send(sendString ? combo.getSelectedItem() : (Object) combo.getSelectedIndex());
            }
        });
        setCellsForComponents(1, 1);
    }

    @Override
    public JComponent getBeanComponent() {
        return combo;
    }

    public void setFramed(boolean framed) {
        frame(framed);
    }

    /** true sends the selected text, false its index. */
    public void setSendString(boolean sendString) {
        this.sendString = sendString;
    }

    @Override
    public void infoChanged(Object info) {
        super.infoChanged(info);
        if (info instanceof MTParamInfo && ((MTParamInfo) info).choices.length > 0) {
            show(() -> {
                Object selected = combo.getSelectedItem();
                combo.removeAllItems();
                for (String choice : ((MTParamInfo) info).choices) {
                    combo.addItem(choice);
                }
                combo.setSelectedIndex(-1);
                combo.setSelectedItem(selected);
            });
        }
    }

    /** A value is a choice's text, or else a number is its index; an unknown text is added. */
    @Override
    public void valueChanged(Object value) {
        show(() -> {
            String text = String.valueOf(value);
            if (((javax.swing.DefaultComboBoxModel<String>) combo.getModel()).getIndexOf(text) < 0) {
                if (value instanceof Number && ((Number) value).intValue() < combo.getItemCount()) {
                    combo.setSelectedIndex(((Number) value).intValue());
                    return;
                }
                combo.addItem(text);
            }
            combo.setSelectedItem(text);
        });
    }
}
