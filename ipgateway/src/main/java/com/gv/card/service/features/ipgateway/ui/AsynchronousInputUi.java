/*
 * Builds a grid of asynchronous-input checkboxes for up to 13 gateway slots, one per video-async
 * key, and keeps them in step with device values through a single shared listener. Each gateway's
 * direction value enables its checkbox only while it equals the input-direction value given to the
 * constructor. The TICO mode value decides whether the two encoder checkboxes, slots 11 and 12,
 * are shown. Components and listeners are set up only when every required key and value is
 * present.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.tico.util.TICOMode;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.beans.PropertyVetoException;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AsynchronousInputUi extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(AsynchronousInputUi.class);


	private final MTGenericPanelInterface owner;
	private final GatewayKeys gatewayKeys;
	private final GatewayIOTabsInfo info;
	private final String gatewayInputDirectionValue;

	/**
	 * Slot count and the two encoder slots; videoAsyncKeys must hold at least 13 entries, because
	 * each slot's key is read by index.
	 */
	private static final int maxEncoderGateway = 13;
	private static final int enc1Index = 11;
	private static final int enc2Index = 12;

	private MTCheckBox[] checkboxes;

	public AsynchronousInputUi(MTGenericPanelInterface owner, GatewayKeys gatewayKeys,
			GatewayIOTabsInfo info, String gatewayInputDirectionValue) {

		this.owner = owner;
		this.gatewayKeys = gatewayKeys;
		this.info = info;
		this.gatewayInputDirectionValue = gatewayInputDirectionValue;

		// On any missing value the constructor returns before initComponents, so checkboxes stays
		// null and nothing is bound.
		if (this.gatewayKeys == null || this.info == null || this.gatewayInputDirectionValue == null
				|| this.gatewayKeys.getGatewayVideoAsync() == null
				|| this.gatewayKeys.getGatewayDirection() == null) {

			log.warn("Cannot initialize SyncToReferenceUI : missing at least one critical value for initalization");
			return;
		}

		initComponents();
		createProxyListener();
	}

	private void initComponents() {

		setLayout(new MTGridLayout(12, 20));

		JPanel videoSync = MTGenericPanel.createGroupPane(this, "Asynchronous Input", 22, 10, 1, 2, 10, 16);

		checkboxes = new MTCheckBox[AsynchronousInputUi.maxEncoderGateway];

		Key[] videoAsyncKeys = gatewayKeys.getGatewayVideoAsync();

		// Slots fall into three bands, chosen by the position argument 1, 4 or 7. For example,
		// with a minimum I/O index of 5 and 6 I/Os, slots 0 to 4 go in the first band, slots 5 to
		// 10 go in the second band at offset (i-5)*3+1, and slots 11 and 12 go in the third. Any
		// slot that fits no band stays null.
		for (int i = 0; i < AsynchronousInputUi.maxEncoderGateway; i++) {
			if (i < info.getIOMinIndex()) {
				checkboxes[i] = (MTCheckBox) owner.insertItem(videoSync, videoAsyncKeys[i].name(),
						videoAsyncKeys[i].info(), i * 3 + 1, 1, 2, 2, 2);
			} else if (i < (info.getIOMinIndex() + info.getNumberOfIO())) {
				checkboxes[i] = (MTCheckBox) owner.insertItem(videoSync, videoAsyncKeys[i].name(),
						videoAsyncKeys[i].info(), (i - info.getIOMinIndex()) * 3 + 1, 4, 2, 2, 2);
			} else if (i >= enc1Index && i < maxEncoderGateway) {
				checkboxes[i] = (MTCheckBox) owner.insertItem(videoSync, videoAsyncKeys[i].name(),
						videoAsyncKeys[i].info(), (i - enc1Index) * 3 + 1, 7, 2, 2, 2);
			}

			if (checkboxes[i] != null) {
				checkboxes[i].setSendBoolean(true);
				// remove border
				try {
					checkboxes[i].setFramed(false);
				} catch (PropertyVetoException e) {
					if (log.isInfoEnabled())
						log.info("[initComponents] Caught PropertyVetoException while trying to remove frame for Asynchronous Input checkbox "
								+ i);
				}
			}
		}
	}

	private void createProxyListener() {
		ProxyProcessorImpl proxyProcessor = new ProxyProcessorImpl();

		// listen to GW mode for checkbox availability change
		for (int i = 0; i < 15; i++) {
			GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getGatewayDirection()[i].name(),
					proxyProcessor);
			owner.bindItem(pp, gatewayKeys.getGatewayDirection()[i].name(), null, false);
		}

		// listen to Tico mode for number of possible encoder change
		GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getTicoMode().name(), proxyProcessor);
		owner.bindItem(pp, gatewayKeys.getTicoMode().name(), null, false);
	}

	private void setCheckboxEnable(int index, boolean enabled) {
		// Indices past the 13 slots are ignored. Every index the listener passes in belongs to the
		// first two bands, so those slots are never null here.
		if (index < checkboxes.length) {
			checkboxes[index].setBeanEnabled(enabled);
		}
	}

	// display/hide the encoder#1/#2 asynchronous input checkbox(es)
	private void setEncBoxVisible(TICOMode ticoMode) {
		checkboxes[enc1Index].setVisible(false);
		checkboxes[enc2Index].setVisible(false);

		switch (ticoMode) {
		// The case falls through on purpose: ENCODER_ENCODER shows both encoder boxes,
		// ENCODER_DECODER shows only the first, and any other mode leaves both hidden.
		case ENCODER_ENCODER:
			checkboxes[enc2Index].setVisible(true);
		case ENCODER_DECODER:
			checkboxes[enc1Index].setVisible(true);
			break;
		default:
			break;
		}
	}

	private class ProxyProcessorImpl implements ProxyProcessorListener {
		@Override
		public void newInfo(String key, Object val) {
		}

		/**
		 * Shows the encoder checkboxes according to the TICO mode and enables
		 * a gateway checkbox only while that gateway is an input.
		 */
		@Override
		public void newVal(String key, Object newValue) {
			if (key == null)
				return;

			// TICO mode is checked first. Its value is turned into a TICOMode through its string
			// form.
			if (key.equals(gatewayKeys.getTicoMode().name())) {
				setEncBoxVisible(TICOMode.toEnum(newValue.toString()));
				return;
			}

			Key gatewayDirections[] = gatewayKeys.getGatewayDirection();
			if (gatewayDirections == null)
				return;

			// Only direction keys below the minimum index plus the I/O count are matched. Any of
			// the 15 bound keys beyond that range falls through to the unknown-key log.
			for (int i = 0; i < (info.getIOMinIndex() + info.getNumberOfIO()); i++) {
				if (key.equals(gatewayDirections[i].name())) {
					setCheckboxEnable(i, gatewayInputDirectionValue.equals(newValue));
					return;
				}
			}

			if (log.isInfoEnabled())
				log.info("[newVal] Unknown key= " + key);
		}
	}
}
