// Stand-in for the shared IP network feature's pinger: the address to ping (sent on Enter), the
// ping's status and its message.
package com.gv.card.service.features.ipnetwork.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

public class NetworkPingerUI extends JPanel {
    private static final long serialVersionUID = 1L;

    public NetworkPingerUI(MTGenericPanelInterface owner, Key address, Key message, Key status) {
        super(new MTGridLayout(3, 1));
        owner.insertItem(this, address.name(), address.info(), 0, 0, 1, 1, 9);
        owner.insertItem(this, status.name(), status.info(), 1, 0, 1, 1, 16);
        owner.insertItem(this, message.name(), message.info(), 2, 0, 1, 1, 16);
    }
}
