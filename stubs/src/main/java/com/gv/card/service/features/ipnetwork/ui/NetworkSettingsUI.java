// Stand-in for the shared IP network feature's settings view of one ETH interface: the network
// operation mode and the interface's enable.
package com.gv.card.service.features.ipnetwork.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NetworkSettingsUI extends JPanel {
    private static final long serialVersionUID = 1L;

    public NetworkSettingsUI(MTGenericPanelInterface owner, int interfaceIndex, Key operationMode, Key ethEnabled) {
        super(new MTGridLayout(4, 1));
        setBorder(BorderFactory.createTitledBorder("ETH " + (interfaceIndex + 1)));
        MTComboBox mode = (MTComboBox) owner.insertItem(this, operationMode.name(), operationMode.info(), 0, 0, 1, 1, 7);
        mode.setSendString(true);
        MTCheckBox enable = (MTCheckBox) owner.insertItem(this, ethEnabled.name(), ethEnabled.info(), 1, 0, 1, 1, 2);
        enable.setSendBoolean(true);
    }
}
