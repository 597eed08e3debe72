// Stand-in for the shared card options feature's view: per option, its name, the licence key to
// enter (sent on Enter) and the option's status.
package com.gv.card.service.features.cardoptions.ui;

import com.gv.card.service.features.cardoptions.util.CardOption;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardOptionsFeatureUI extends JPanel {
    private static final long serialVersionUID = 1L;

    public CardOptionsFeatureUI(MTGenericPanelInterface owner, List<CardOption> options) {
        super(new MTGridLayout(Math.max(10, options.size()), 3));
        for (int row = 0; row < options.size(); row++) {
            CardOption option = options.get(row);
            add(new JLabel(option.getName()), new MTGridLayoutConstraint(row, 0, 1, 1));
            owner.insertItem(this, option.getKey().name(), option.getKey().info(), row, 1, 1, 1, 9);
            owner.insertItem(this, option.getStatusKey().name(), option.getStatusKey().info(), row, 2, 1, 1, 16);
        }
    }
}
