/*
 * Builds the SDI monitoring panel: one TICOMonitorState combo box per gateway id, tied by that id
 * to the card key it controls. A mode value from the card rebuilds the panel with one titled
 * sub-panel for each gateway id the mode monitors, reusing the same combo instances. A monitor
 * value sets its combo with the listener detached, so it is not sent back. A user selection sends
 * the chosen state's name for the matching key.
 */
package com.gv.card.service.features.tico.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.tico.common.TICOConstants;
import com.gv.card.service.features.tico.util.TICOMode;
import com.gv.card.service.features.tico.util.TICOMonitorState;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * This class is responsible for creating and handling the TICO Monitoring UI widget
 * The TICOMonitoringUI panel gets as parameter, the TICO mode key and four TICO monitoring keys.
 * The TICO Monitoring widget consists of a combobox that hosts the possible values. It also has a label to show the information. 
 * Upon selection of a new TICO Monitoring state value, it is sent to the card.
 * 
 */
public class TICOMonitoringUI extends MTGenericPanel.InsetBorderedPanel {

	private static final long serialVersionUID = 1L;

	private final static Logger log = Logger.getLogger(TICOMonitoringUI.class);

	private MTGenericPanelInterface owner;
	private ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
	private final Key TICO_MODE;
	/**
	 * Gateway id to card key. The same id keys monitorComboboxes, so one id links a key, a combo
	 * box and the ids a mode lists.
	 */
	private final Map<String, Key> TICO_MONITOR_KEYS;

	private ItemListener monitorListener;

	private Map<String, JComboBox<TICOMonitorState>> monitorComboboxes;


	public TICOMonitoringUI(MTGenericPanelInterface owner, Key ticoModeKey, Key ticoEncoderMonitorOut1Key, Key ticoEncoderMonitorOut2Key, Key ticoEncoderMonitorInOut4Key, Key ticoDecoderMonitorInOut5Key) {
		super(15,10,5,10,"SDI Monitoring");

		this.owner = owner;

		this.TICO_MODE = ticoModeKey;
		TICO_MONITOR_KEYS = new HashMap<>();
		// Each of the four keys is stored under the gateway id that TICOConstants gives for its
		// index.
		TICO_MONITOR_KEYS.put(TICOConstants.GATEWAY_IDS[TICOConstants.OUT_1], ticoEncoderMonitorOut1Key);
		TICO_MONITOR_KEYS.put(TICOConstants.GATEWAY_IDS[TICOConstants.OUT_2], ticoEncoderMonitorOut2Key);
		TICO_MONITOR_KEYS.put(TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_4], ticoEncoderMonitorInOut4Key);
		TICO_MONITOR_KEYS.put(TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_5], ticoDecoderMonitorInOut5Key);

		monitorComboboxes = new HashMap<>();

		initListeners();
		initComponents();
		registerInterests();
	}

	private void initListeners(){
		monitorListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() == ItemEvent.SELECTED) {
					// There is no cached-value check here, so every SELECTED event is sent. newVal
					// shows the card's value with this listener off.
					for(Map.Entry<String, JComboBox<TICOMonitorState>> entry : monitorComboboxes.entrySet()) {
						// Finds which combo fired by identity against the map values.
						if(e.getSource().equals(entry.getValue()) ) {
							try {
								// The combo's map key gives the gateway id, which leads to the
								// card key; the state's name is the value sent.
								owner.getProxy().setParameter(TICO_MONITOR_KEYS.get(entry.getKey()).name(), "SET", ((TICOMonitorState)e.getItem()).getName());
							} catch (RemoteException ex) {
								// Only logged: the combo keeps the user's choice until the card
								// reports a value.
								log.error("Could not set TICO monitor state", ex);
							}
							return;
						}
					}
				}
			}
		};
	}

	private void initComponents(){
		this.setLayout(new MTGridLayout(2,1));

		for(String gatewayId : TICO_MONITOR_KEYS.keySet()) {
			// Each combo holds only the states TICOMonitorState.getStates returns for its gateway
			// id.
			JComboBox<TICOMonitorState> combobox = new JComboBox<TICOMonitorState>(TICOMonitorState.getStates(gatewayId));
			combobox.addItemListener(monitorListener);
			monitorComboboxes.put(gatewayId, combobox);
		}
	}

	private void registerInterests() {
		GenericProxyProcessor pp = new GenericProxyProcessor(TICO_MODE.name(), proxyValueHandler);
		owner.bindItem(pp, TICO_MODE.name(), null);
		for(Key ticoMonitorKey : TICO_MONITOR_KEYS.values()) {
			pp = new GenericProxyProcessor(ticoMonitorKey.name(), proxyValueHandler);
			owner.bindItem(pp, ticoMonitorKey.name(), null);
		}
	}


	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newInfo(String key, Object val) { /* Not interested */ }

		@Override
		public void newVal(String key, Object val) {
			if(key.equals(TICO_MODE.name())) {
				TICOMode mode = TICOMode.toEnum(val.toString());
				String[] gatewayIds = mode.getMonitoredGatewayIds();
				int i = 0;
				// The sub-panels from any earlier mode are dropped. The combos survive in the map
				// and are moved into the new sub-panels.
				removeAll();
				for(String gatewayId : gatewayIds) {
					// With one monitored gateway, the title is the mode's name. With several,
					// getName(i) gives the title for each index. Example: two ids give titles
					// getName(0) and getName(1).
					MTGenericPanel.InsetBorderedPanel panel = new MTGenericPanel.InsetBorderedPanel(15,10,5,10,gatewayIds.length == 1 ? mode.getName() : mode.getName(i));
					panel.add(new JLabel(gatewayId),new MTGridLayoutConstraint(0, 1, 1, 1));
					// Adding a Swing component to a new parent detaches it from the old one, so
					// each combo appears in only the current layout.
					panel.add(monitorComboboxes.get(gatewayId), new MTGridLayoutConstraint(0, 2, 1, 1));
					add(panel, new MTGridLayoutConstraint(i, 0, 1, 1));
					i++;
				}
				revalidate();
				repaint();
			} else {
				for(Map.Entry<String, Key> entry : TICO_MONITOR_KEYS.entrySet()) {
					if(entry.getValue().name().equals(key)) {
						// The listener is removed while setting the card's value, so the SELECTED
						// event this causes does not send the same value back. It is re-added
						// afterwards.
						monitorComboboxes.get(entry.getKey()).removeItemListener(monitorListener);
						monitorComboboxes.get(entry.getKey()).setSelectedItem(TICOMonitorState.toEnum(val.toString()));
						monitorComboboxes.get(entry.getKey()).addItemListener(monitorListener);
						return;
					}
				}
			}
		}
	}
}
