// Stand-in for the shared SFP feature's view of one SFP cage (index 0 for ETH 1): what the cage reports.
package com.gv.card.service.features.sfp.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

public class BasicSfpUI extends JPanel {
    private static final long serialVersionUID = 1L;

    public BasicSfpUI(MTGenericPanelInterface owner, int index) {
        Key[] keys = { SfpConstants.PRESENCE[index], SfpConstants.TYPE[index], SfpConstants.VENDOR[index],
                SfpConstants.PART_NUMBER[index], SfpConstants.SERIAL_NUMBER[index], SfpConstants.DATA_CODE[index],
                SfpConstants.WAVE_LENGTH[index] };
        String[] labels = { "Presence", "Type", "Vendor", "Part Number", "Serial Number", "Data Code", "Wavelength (nm)" };
        setLayout(new MTGridLayout(keys.length, 1));
        for (int i = 0; i < keys.length; i++) {
            ((MTLabelStatus) owner.insertItem(this, keys[i].name(), keys[i].info(), i, 0, 1, 1, 16)).getNameComponent().setText(labels[i]);
        }
    }
}
