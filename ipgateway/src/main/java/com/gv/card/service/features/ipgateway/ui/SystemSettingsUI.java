/*
 * Builds the system-settings panel from a set of gateway keys, and adds the format, QoS and timing
 * groups only when the keys each one needs are non-null. Controls are created through the owner's
 * insertItem with each key's name and info; this panel only places them and adjusts their framing
 * and send options. All building happens once, in the constructor.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.ipgateway.ui.internal.ColorSelector;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.beans.PropertyVetoException;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class SystemSettingsUI extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(SystemSettingsUI.class);
	
	private static final String SDI_OUTPUT_ON_ERROR_LABEL = "SDI Output-On-Error Mode";
	private static final String CONFIGURABLE_SLATE_COLOR_LABEL = "Configurable Slate Color";
	private static final String DEFAULT_FORMAT_LABEL = "Default formats";
	private static final String QOS_LABEL = "Outgoing IP Stram Quality of Service (QoS)";
	private static final String DSCP_LABEL = "Differentiated Services Code Point (DSCP)";
	private static final String GLOBAL_TIMING_LABEL = "Global Timing Configuration";

	/**
	 * Stays null when the key set has no output error color fill, because the selector is created
	 * only in that case.
	 */
	private ColorSelector outputColorField;
	private final GatewayKeys gatewayKeys;
	private final MTGenericPanelInterface owner;
	
	/**
	 * The key set is read only while the components are built here, so later changes to it do not
	 * alter this panel.
	 */
	public SystemSettingsUI(final MTGenericPanelInterface owner, final GatewayKeys gatewayKeys) {
		this.owner = owner;
		this.gatewayKeys = gatewayKeys;
		
		initComponents();
	}

	private void initComponents() {
		setLayout(new MTGridLayout(26, 20));
		
		// The output group is added even when no color key exists; in that case it stays empty.
		JPanel outputGroup = MTGenericPanel.createGroupPane(this, SDI_OUTPUT_ON_ERROR_LABEL, 8, 20, 1, 2, 6, 16);
		if (gatewayKeys.getSystemOutputErrorColorFill() != null) {
			JLabel colorLabel = new JLabel(CONFIGURABLE_SLATE_COLOR_LABEL);
			colorLabel.setFont(MTBeanConstants.fnt10);
			outputGroup.add(colorLabel, new MTGridLayoutConstraint(2, 1, 3, 9));
			outputColorField = new ColorSelector(owner, gatewayKeys.getSystemOutputErrorColorFill());
			outputGroup.add(outputColorField, new MTGridLayoutConstraint(2, 10, 3, 9));
		}
		
		// Both format keys must be non-null; if either is missing, the whole group and its pane
		// are left out.
		if (gatewayKeys.getDef3gVideoFormat() != null && gatewayKeys.getDefHdVideoFormat() != null) {
			JPanel defaultsFormatGroup = MTGenericPanel.createGroupPane(this, DEFAULT_FORMAT_LABEL, 6, 40, 7, 2, 4, 16);
			// The cast assumes insertItem returns a combo box for this key; any other type throws
			// ClassCastException.
			MTComboBox def3G = (MTComboBox) owner.insertItem(defaultsFormatGroup, gatewayKeys.getDef3gVideoFormat().name(), gatewayKeys.getDef3gVideoFormat().info(), 1, 1, 4, 18, 7);
			def3G.setFramed(false);
			def3G.setSendString(true);
			MTComboBox defHD = (MTComboBox) owner.insertItem(defaultsFormatGroup, gatewayKeys.getDefHdVideoFormat().name(), gatewayKeys.getDefHdVideoFormat().info(), 1, 21, 4, 18, 7);
			defHD.setFramed(false);
			defHD.setSendString(true);
		}
		
		// The QoS group follows the same rule: both DSCP keys must exist. The DSCP pane is nested
		// inside the QoS pane, so both combos land inside it.
		if (gatewayKeys.getQosDscpSmpte2022() != null && gatewayKeys.getQosDscpAes67() != null) {
			JPanel qosGroup = MTGenericPanel.createGroupPane(this, QOS_LABEL, 22, 22, 11, 2, 10, 16);
			JPanel dscpGroup = MTGenericPanel.createGroupPane(qosGroup, DSCP_LABEL, 9, 5, 1, 1, 20, 20);
			MTComboBox smpte = (MTComboBox) owner.insertItem(dscpGroup, gatewayKeys.getQosDscpSmpte2022().name(), gatewayKeys.getQosDscpSmpte2022().info(), 1, 1, 3, 3, 7);
			smpte.setFramed(false);
			smpte.setSendString(true);
			MTComboBox aes = (MTComboBox) owner.insertItem(dscpGroup, gatewayKeys.getQosDscpAes67().name(), gatewayKeys.getQosDscpAes67().info(), 5, 1, 3, 3, 7);
			aes.setFramed(false);
			aes.setSendString(true);
		}
		
		if(gatewayKeys.getEnableAudioRtpTimestampSkew() != null){
			JPanel globalTimingConf = MTGenericPanel.createGroupPane(this, GLOBAL_TIMING_LABEL, 9, 40, 21, 2, 4, 16);
			
			MTCheckBox audioTrpCheckBox = (MTCheckBox) owner.insertItem(globalTimingConf, gatewayKeys.getEnableAudioRtpTimestampSkew().name(), gatewayKeys.getEnableAudioRtpTimestampSkew().info(), 3, 9, 4, 22, 2);
			audioTrpCheckBox.setSendBoolean(true);
			
			// setFramed on the check box can throw PropertyVetoException; it is only logged, and
			// the check box stays in the panel with its frame.
			try {
				audioTrpCheckBox.setFramed(false);
			} catch (PropertyVetoException e) {
				log.warn("[initComponents] Could not remove frame from audioTrpCheckBox.");
			}
		}
	}	
}
