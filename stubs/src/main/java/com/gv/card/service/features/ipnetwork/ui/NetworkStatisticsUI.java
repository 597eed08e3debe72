// Stand-in for the shared IP network feature's statistics: RX/TX packets and errors, one column per
// ETH interface.
package com.gv.card.service.features.ipnetwork.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class NetworkStatisticsUI extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final String[] ROWS = { "RX Packets", "RX Errors", "TX Packets", "TX Errors" };

    public NetworkStatisticsUI(MTGenericPanelInterface owner, int interfaceCount, Key[] rxPackets, Key[] rxErrors,
            Key[] txPackets, Key[] txErrors) {
        super(new MTGridLayout(ROWS.length + 1, interfaceCount + 1));
        Key[][] keys = { rxPackets, rxErrors, txPackets, txErrors };
        for (int row = 0; row < ROWS.length; row++) {
            add(new JLabel(ROWS[row]), new MTGridLayoutConstraint(row + 1, 0, 1, 1));
        }
        for (int eth = 0; eth < interfaceCount; eth++) {
            add(new JLabel("ETH " + (eth + 1)), new MTGridLayoutConstraint(0, eth + 1, 1, 1));
            for (int row = 0; row < ROWS.length; row++) {
                Key key = keys[row][eth];
                ((MTLabelStatus) owner.insertItem(this, key.name(), key.info(), row + 1, eth + 1, 1, 1, 16)).setCellsForComponents(0, 1);
            }
        }
    }
}
