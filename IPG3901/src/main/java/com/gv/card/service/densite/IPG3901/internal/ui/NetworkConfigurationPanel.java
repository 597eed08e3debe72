/*
 * Fills up to three panels supplied by the caller (settings, status and statistics) with network
 * widgets for two Ethernet interfaces, and skips any panel passed as null. The constructor stores
 * the owner and panels, then builds everything once in initComponents. Settings get a "Network
 * configuration" group holding a NetworkSettingsUI for each interface, with a NetworkPingerUI for
 * each. Status gets an "ETH n" group for each interface, holding address status and SFP
 * information. Statistics get shared RX/TX counters and a reset button that writes STATS_CLEAR
 * through the owner's proxy.
 */
package com.gv.card.service.densite.IPG3901.internal.ui;

import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.features.ipnetwork.common.IpNetworkConstants;
import com.gv.card.service.features.ipnetwork.ui.NetworkPingerUI;
import com.gv.card.service.features.ipnetwork.ui.NetworkSettingsUI;
import com.gv.card.service.features.ipnetwork.ui.NetworkStatisticsUI;
import com.gv.card.service.features.ipnetwork.ui.NetworkStatusUI;
import com.gv.card.service.features.sfp.ui.BasicSfpUI;
import com.miranda.icontrol.beans.MTButton;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class NetworkConfigurationPanel
{
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(NetworkConfigurationPanel.class);
    /**
     * Sets the loop bound for the settings and status sections and the interface count given to
     * NetworkStatisticsUI. Every array indexed by the interface below must hold at least this many
     * entries, or the loops throw ArrayIndexOutOfBoundsException.
     */
    private static final int ETH_INTERFACE_COUNT = 2;
	private MTGenericPanelInterface owner;
    private JPanel settingsPanel;
    private JPanel statusPanel;
    private JPanel statisticsPanel;

    public NetworkConfigurationPanel(   MTGenericPanelInterface owner,
                                        JPanel settingsPanel,
                                        JPanel statusPanel,
                                        JPanel statisticsPanel)
    {
    	this.owner = owner;
	    this.settingsPanel = settingsPanel;
        this.statusPanel = statusPanel;
        this.statisticsPanel = statisticsPanel;

        initComponents();
    }

    private void initComponents()
    {
        // A null panel skips its whole section without error, so a caller can build only some of
        // the sections.
        if(settingsPanel != null)
        {
            JPanel pnl = MTGenericPanel.createGroupPane( settingsPanel,
                                                            "Network configuration",
                                                            1, 2, 0, 0, 80, 4);

            // The group pane and settingsPanel both receive their own MTGridLayout here, replacing
            // whatever layout they had before children are added.
            pnl.setLayout(new MTGridLayout(1, 2));
            settingsPanel.setLayout(new MTGridLayout(2, 2));
            settingsPanel.add(pnl, new MTGridLayoutConstraint(0,0,1,2));

        for (int interfaceIndex = 0; interfaceIndex < ETH_INTERFACE_COUNT; interfaceIndex++)
            {
                NetworkSettingsUI networkSettingsUI =
                        new NetworkSettingsUI(  this.owner,
                                                interfaceIndex,
                                                IPG3901Constants.NETWORK_OPERATION_MODE,
                                                IPG3901Constants.NETWORK_ETH_ENABLED[interfaceIndex]);
                
                // Each pinger uses that interface's entries from the PING_ADDRESS, PING_MESSAGE
                // and PING_STATUS arrays.
                NetworkPingerUI networkPingerUI =
                        new NetworkPingerUI(    this.owner,
                                                IPG3901Constants.PING_ADDRESS[interfaceIndex],
                                                IPG3901Constants.PING_MESSAGE[interfaceIndex],
                                                IPG3901Constants.PING_STATUS[interfaceIndex]);
                
                //empty borders: top, left, bottom, right
                networkPingerUI.setBorder(BorderFactory.createEmptyBorder(15,15,220,15));
                
                // The settings UIs go inside the group pane, but the pingers go straight onto
                // settingsPanel; both are positioned by interfaceIndex so each interface gets its
                // own slot.
                pnl.add(networkSettingsUI, new MTGridLayoutConstraint(0,interfaceIndex,1,1));
                settingsPanel.add(networkPingerUI, new MTGridLayoutConstraint(1,interfaceIndex,1,1));
            }
        }

        if(statusPanel != null)
        {
            statusPanel.setLayout(new MTGridLayout(1, 2));

        for (int i = 0; i < ETH_INTERFACE_COUNT; i++)
            {
                // The title is one-based: i = 0 gives "ETH 1 " and i = 1 gives "ETH 2 ". The
                // pane's grid position also uses i.
                JPanel ethStatusPanel = MTGenericPanel.createGroupPane( statusPanel,
                                                                           (String.format("ETH %d ",i+1)),
                                                                           GridBagConstraints.WEST, 1, 0, i, 1, 1);

                // Only the link, IP address, subnet mask, default gateway and MAC keys are
                // supplied, and the other arguments are null. The IP, mask and gateway keys come
                // from IpNetworkConstants, while link and MAC come from IPG3901Constants.
                NetworkStatusUI networkStatusUI =
                         new NetworkStatusUI(this.owner,
                                             i,
                                             IPG3901Constants.NETWORK_STATUS_LINK[i],
                                             null,
                                             IpNetworkConstants.SYSTEM_IP_ADDRESS[i],
                                             IpNetworkConstants.SYSTEM_SUBNET_MASK[i],
                                             IpNetworkConstants.SYSTEM_DEFAULT_GATEWAY[i],
                                             IPG3901Constants.NETWORK_MAC_ADDRESS[i],
                                             null, null, null,
                                             null, null,
                                             null, null, null, null, null);

                 ethStatusPanel.add(networkStatusUI,
                                          new MTGridLayoutConstraint(0,0,7,1));
                 // The SFP view for the same interface index sits in the same group pane, beside
                 // the status view.
                 BasicSfpUI sfpBasicUI = new BasicSfpUI(owner, i); 
                 	ethStatusPanel.add(sfpBasicUI, new MTGridLayoutConstraint(7, 0, 8, 1));
            }
        }

        if(statisticsPanel != null)
        {
            // One NetworkStatisticsUI covers both interfaces and receives the count rather than
            // being built once per interface.
            NetworkStatisticsUI networkStatisticsUI =
                             new NetworkStatisticsUI(this.owner,
                                                     ETH_INTERFACE_COUNT,
                                                     IPG3901Constants.STATS_RX_PACKETS,
                                                     IPG3901Constants.STATS_RX_ERRORS,
                                                     IPG3901Constants.STATS_TX_PACKETS,
                                                     IPG3901Constants.STATS_TX_ERRORS);

            statisticsPanel.setLayout(new MTGridLayout(12,5));
            statisticsPanel.add(networkStatisticsUI,
                                              new MTGridLayoutConstraint(0,0,3,5));

            // insertItem creates a widget bound to STATS_CLEAR; the cast assumes it returns an
            // MTButton, and any other type throws ClassCastException.
            MTButton clearEthStatsButton = (MTButton) owner.insertItem(	statisticsPanel, IPG3901Constants.STATS_CLEAR.name(),
																									IPG3901Constants.STATS_CLEAR.info(),
																									4,2,1,2,3);

            clearEthStatsButton.getButton().setText("Reset ETH Statistics");

            // Removes every listener already attached to the button, including any added by
            // insertItem, so that a click runs only the handler added below.
            for (ActionListener l : clearEthStatsButton.getButton().getActionListeners())
            {
                clearEthStatsButton.getButton().removeActionListener(l);
            }

            clearEthStatsButton.getButton().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent ae)
                {
                    try
                    {
                        // Writes Boolean true under STATS_CLEAR with the "SET" action through the
                        // owner's proxy. Any exception is only logged, without its stack trace.
                        owner.getProxy().setParameter(IPG3901Constants.STATS_CLEAR.name(),"SET",new Boolean(true));
                    }
                    catch (Exception e)
                    {
                        log.error("NetworkConfigurationPanel - Couldn't reset ETH Statistics");
                    }
                }
            });
        }
    }
}
