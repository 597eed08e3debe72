package com.gv.card.service.densite.IPG3901.internal.ui;

import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

/**
 * Card information that the host's Info page does not show: the rear type. Each row gives its
 * name labelCells cells and its value valueCells cells of the same width.
 */
public class AdditionalCardInfoPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    public AdditionalCardInfoPanel(MTGenericPanelInterface owner, int labelCells, int valueCells)
    {
        setOpaque(false);
        setLayout(new MTGridLayout(1, 1));

        MTLabelStatus rearType = (MTLabelStatus) owner.insertItem(this, IPG3901Constants.REAR_TYPE.name(),
                                                                  IPG3901Constants.REAR_TYPE.info(), 0, 0, 1, 1, 16);
        rearType.setCellsForComponents(labelCells, valueCells);
        rearType.getNameComponent().setText("Rear Type");
    }
}
