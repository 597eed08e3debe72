/*
 * Builds the Factory/Presets tab as two titled grids. The first is a factory box with one
 * host-bound button per entry of FACTORY_KEYS. The second is a user-preset box whose rows each
 * hold a fixed label, a host-bound editable name field and a plain Swing Load button. The host
 * widgets come from owner.insertItem, which binds each one to its key's name and info. The Load
 * buttons instead go through LoadPresetListener, which writes the current-preset parameter through
 * the owner's proxy. The constructor must set owner before initComponents runs, because both the
 * inserted widgets and every listener use it.
 */
package com.gv.card.service.densite.IPG3901.internal.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.miranda.icontrol.beans.MTButton;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.MTText;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * The Factory/Presets tab: one button per factory setting to load (alarms, parameters, presets,
 * network), each sending its signal, and one row per user preset with its name, which can be
 * edited, and a button that loads it by setting the current user preset to "User" and its number.
 */
public class CardFactoryPresetsPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(CardFactoryPresetsPanel.class);

    /**
     * FACTORY_KEYS and FACTORY_NAMES are parallel arrays: entry i of each makes button i. They
     * must keep the same length and order, or the loop throws ArrayIndexOutOfBoundsException or
     * labels a button with another key's text.
     */
    private static final Key[] FACTORY_KEYS = { IPG3901Constants.FACTORY_ALARM,
                                                IPG3901Constants.FACTORY_PARAM,
                                                IPG3901Constants.FACTORY_PRESET,
                                                IPG3901Constants.FACTORY_NETWORK };
    private static final String[] FACTORY_NAMES = { "Load Factory Alarms",
                                                    "Load Factory Parameters",
                                                    "Load Factory Presets",
                                                    "Load Factory Network" };
    /**
     * One name per user preset, GLOBAL_USER_PRESETS_COUNT in all, in the order of PRESETS_NAME.
     */
    private static final String[] PRESET_NAMES = { IPG3901Constants.USER1_PROFILE,
                                                   IPG3901Constants.USER2_PROFILE,
                                                   IPG3901Constants.USER3_PROFILE,
                                                   IPG3901Constants.USER4_PROFILE,
                                                   IPG3901Constants.USER5_PROFILE };

    private final MTGenericPanelInterface owner;

    public CardFactoryPresetsPanel(MTGenericPanelInterface owner)
    {
        this.owner = owner;
        initComponents();
    }

    private void initComponents()
    {
        setLayout(new MTGridLayout(10, 1));

        JPanel factoryPanel = new JPanel(new MTGridLayout(FACTORY_KEYS.length, 4));
        factoryPanel.setBorder(BorderFactory.createTitledBorder("Factory Settings"));
        add(factoryPanel, new MTGridLayoutConstraint(0, 0, 4, 1));
        for (int i = 0; i < FACTORY_KEYS.length; i++)
        {
            // The host creates the widget for the key, and the cast needs it to be an MTButton.
            // The host's default text is then replaced with the matching entry of FACTORY_NAMES.
            MTButton button = (MTButton) owner.insertItem(factoryPanel, FACTORY_KEYS[i].name(), FACTORY_KEYS[i].info(), i, 1, 1, 2, 3);
            button.getButton().setText(FACTORY_NAMES[i]);
        }

        // Rows follow GLOBAL_USER_PRESETS_COUNT, and the loop indexes both PRESET_NAMES and
        // PRESETS_NAME by i, so each needs at least that many entries.
        JPanel presetsPanel = new JPanel(new MTGridLayout(IPG3901Constants.GLOBAL_USER_PRESETS_COUNT, 4));
        presetsPanel.setBorder(BorderFactory.createTitledBorder("User Presets"));
        add(presetsPanel, new MTGridLayoutConstraint(4, 0, 5, 1));
        for (int i = 0; i < IPG3901Constants.GLOBAL_USER_PRESETS_COUNT; i++)
        {
            presetsPanel.add(new JLabel(PRESET_NAMES[i]), new MTGridLayoutConstraint(i, 0, 1, 1));
            MTText presetName = (MTText) owner.insertItem(presetsPanel, IPG3901Constants.PRESETS_NAME[i].name(),
                                                          IPG3901Constants.PRESETS_NAME[i].info(), i, 1, 1, 2, 9);
            // The field's name part gets no cells and its value one cell, since the JLabel in
            // column 0 already names the row.
            presetName.setCellsForComponents(0, 1);

            JButton loadButton = new JButton("Load");
            // The value sent is USER_VALUE_PREFIX followed by the 1-based row number, so row i = 2
            // sends the prefix with 3 appended.
            loadButton.addActionListener(new LoadPresetListener(IPG3901Constants.USER_VALUE_PREFIX + (i + 1)));
            presetsPanel.add(loadButton, new MTGridLayoutConstraint(i, 3, 1, 1));
        }
    }

    /**
     * An inner class rather than a static one, so that it can reach owner when clicked.
     */
    private final class LoadPresetListener implements ActionListener
    {
        private final String preset;

        LoadPresetListener(String preset)
        {
            this.preset = preset;
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            try
            {
                // Any exception from getting the proxy or setting the parameter is only logged, so
                // a failed load leaves the panel as it was and shows no error.
                owner.getProxy().setParameter(IPG3901Constants.PRESETS_CURRENT_USER_PRESET.name(), "SET", preset);
            }
            catch (Exception e)
            {
                log.error("CardFactoryPresetsPanel - Couldn't load " + preset, e);
            }
        }
    }
}
