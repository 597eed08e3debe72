// Stand-in for the shared reference feature's selection view: the scan rate and external reference
// format it reports, and the reference source and URS selections.
package com.gv.card.service.features.reference.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

public class ReferencePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public ReferencePanel(MTGenericPanelInterface owner, Key scanRate, Key externalFormat, Key referenceMode, Key ursMode) {
        super(new MTGridLayout(8, 1));
        ((MTLabelStatus) owner.insertItem(this, scanRate.name(), scanRate.info(), 0, 0, 1, 1, 16)).getNameComponent().setText("System-wide Scan Rate");
        ((MTLabelStatus) owner.insertItem(this, externalFormat.name(), externalFormat.info(), 1, 0, 1, 1, 16)).getNameComponent().setText("External Reference Format");
        ((MTComboBox) owner.insertItem(this, referenceMode.name(), referenceMode.info(), 2, 0, 1, 1, 7)).setSendString(true);
        ((MTComboBox) owner.insertItem(this, ursMode.name(), ursMode.info(), 3, 0, 1, 1, 7)).setSendString(true);
    }
}
