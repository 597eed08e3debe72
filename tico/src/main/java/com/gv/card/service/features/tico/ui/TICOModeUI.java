package com.gv.card.service.features.tico.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.tico.ui.internal.DisabledGlassPane;
import com.gv.card.service.features.tico.util.TICOMode;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class is responsible for creating and handling the TICO Model UI widget
 * The TICOModeUI panel gets as parameter, the TICO mode key.
 * The TICO Mode widget consists of a combobox that hosts the possible TICO mode values. It also has a label to show the information. 
 * Upon selection of a new IPG3901 mode (new TICO mode), a disabled glass pane appears.
 * When a new TICO mode is confirmed, it is sent to the card, which then reboots.
 * 
 */
public class TICOModeUI extends MTGenericPanel.InsetBorderedPanel {

	private static final long serialVersionUID = 1L;

	private final static Logger log = Logger.getLogger(TICOModeUI.class);

	private MTGenericPanelInterface owner;
	private final ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
	private final Key TICO_MODE;
	private TICOMode ticoMode;
	private ItemListener ticoModeListener;
	private JComboBox<TICOMode> ticoModeCombobox;

	public TICOModeUI(MTGenericPanelInterface owner, Key ticoModeKey) {
		super(15,10,5,10,"TICO Model");
		// The key name is used for every binding and SET, so a null key is rejected at once.
		if(ticoModeKey == null) /* Check the parameter */
			throw new IllegalArgumentException();
		this.owner = owner;
		this.TICO_MODE = ticoModeKey;
		initListeners(); /* Init the listeners */
		initComponents();
		registerInterests();
	}

	private void initListeners(){
		this.ticoModeListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() == ItemEvent.SELECTED) {
					// Selections equal to the cached mode are ignored. This stops the revert below
					// and the updates from newVal from raising the dialog again.
					if(!e.getItem().equals(ticoMode)) {
						if(JOptionPane.showConfirmDialog(null, "Are you sure you want to change the IPG-3901 operation mode?\n\nWarning : The card will reboot after this manipulation and the iControl service will close off!", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION){
							// Blocks the window while the card reboots. The window ancestor must
							// be a JFrame for the cast to succeed.
							DisabledGlassPane glassPane = new DisabledGlassPane();
							((JFrame)SwingUtilities.getWindowAncestor(TICOModeUI.this)).setGlassPane(glassPane);
							glassPane.activate("Card is rebooting, please wait...");
							TICOMode previousMode = ticoMode;
							try {
								// The mode is cached before sending, so the card's echo of the
								// same mode is ignored in newVal.
								ticoMode = (TICOMode) e.getItem();
								owner.getProxy().setParameter(TICO_MODE.name(), "SET", ticoMode.getName());
							} catch (RemoteException ex) {
								log.error("Could not set TICO model", ex);
								// The card never took the mode, so it will not reboot: the window
								// is released and the previous mode shown again.
								glassPane.setVisible(false);
								ticoMode = previousMode;
								ticoModeCombobox.setSelectedItem(previousMode);
							}
						} else {
							ticoModeCombobox.setSelectedItem(ticoMode);
						}
					}
				}
			}
		};
	}

	private void initComponents(){
		this.setLayout(new MTGridLayout(70, 10));
		// Lists every TICOMode. ticoMode stays null until the card reports a mode. The listener is
		// added after construction, so the initial selection sends nothing.
		this.ticoModeCombobox = new JComboBox<TICOMode>(TICOMode.values());
		this.ticoModeCombobox.addItemListener(ticoModeListener);
		this.add(new JLabel("Active TICO Model"), new MTGridLayoutConstraint(30, 1, 10, 2));
		this.add(this.ticoModeCombobox, new MTGridLayoutConstraint(30, 4, 10, 4));
	}

	private void registerInterests() {
		GenericProxyProcessor pp = new GenericProxyProcessor(TICO_MODE.name(), proxyValueHandler);
		owner.bindItem(pp, TICO_MODE.name(), null);
	}

	private final class ProxyValueHandler implements ProxyProcessorListener {
		@Override
		public void newInfo(String keyName, Object newValue) { /* Not interested */ }

		@Override
		public void newVal(String keyName, Object newValue) {
			// Only the mode key is bound, so keyName is not checked. The cache is updated before
			// the selection, so the listener treats it as no change.
			TICOMode reportedMode = TICOMode.toEnum(newValue.toString());
			if(!reportedMode.equals(TICOModeUI.this.ticoMode)) {
				TICOModeUI.this.ticoMode = reportedMode;
				ticoModeCombobox.setSelectedItem(reportedMode);
			}
		}
	}
}
