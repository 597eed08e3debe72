// Stand-in for the shared IP network feature's status view of one ETH interface: one row per key
// handed (null keys are skipped), the first six named link, (unnamed), IP address, subnet mask,
// default gateway and MAC address.
package com.gv.card.service.features.ipnetwork.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

public class NetworkStatusUI extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final String[] LABELS = { "Link", "", "IP Address", "Subnet Mask", "Default Gateway", "MAC Address" };

    public NetworkStatusUI(MTGenericPanelInterface owner, int interfaceIndex, Key... keys) {
        super(new MTGridLayout(keys.length, 1));
        int row = 0;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                MTLabelStatus label = (MTLabelStatus) owner.insertItem(this, keys[i].name(), keys[i].info(), row++, 0, 1, 1, 16);
                if (i < LABELS.length) {
                    label.getNameComponent().setText(LABELS[i]);
                }
            }
        }
    }
}
