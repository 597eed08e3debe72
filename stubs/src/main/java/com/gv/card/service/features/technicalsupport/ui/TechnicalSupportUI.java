// Stand-in for the shared technical support feature's view: one button per signal key handed (null
// keys are skipped), named after the last part of the key's name; a click sends the signal.
package com.gv.card.service.features.technicalsupport.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTButton;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

public class TechnicalSupportUI extends JPanel {
    private static final long serialVersionUID = 1L;

    public TechnicalSupportUI(MTGenericPanelInterface owner, Key... signals) {
        super(new MTGridLayout(10, 3));
        int row = 0;
        for (Key signal : signals) {
            if (signal != null) {
                MTButton button = (MTButton) owner.insertItem(this, signal.name(), signal.info(), row++, 1, 1, 1, 3);
                button.getButton().setText(signal.name().substring(signal.name().lastIndexOf('.') + 1));
            }
        }
    }
}
