/*
 * Builds a row of OFF/ON combo boxes that show and set the TICO encoder and decoder enable
 * parameters, keeping them in step with the card through the owner's proxy. The constructor sizes
 * every array from the key arrays, creates the shared listener before the components that attach
 * it, then binds the mode key and each enable key to one ProxyValueHandler. Mode values from the
 * card choose which two labelled combos are shown. Enable values refresh the cached booleans and
 * the combos. User choices go through the listener, which compares against the cache before
 * sending. The cache changes only when the card reports back.
 */
package com.gv.card.service.features.tico.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.tico.util.TICOMode;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * TICOEnableUI class is responsible for creating and bounding the TICO Enable UI panel widget
 * The TICOEnableUI panel gets as parameter, the TICO mode and the TICO enable keys for both decode and encode.
 * 
 */
public class TICOEnableUI extends JPanel{

	private static final long serialVersionUID = 1L;

	private final static Logger log = Logger.getLogger(TICOEnableUI.class);

	private MTGenericPanelInterface owner;
	private ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
	/**
	 * Bound in registerInterests; each value reported for it rebuilds the panel's contents.
	 */
	private final Key TICO_MODE;
	/**
	 * Index i of this array matches index i of encoderValues, encoderLabels and encoderComboboxes;
	 * the decoder array below follows the same rule.
	 */
	private final Key[] TICO_ENCODER_ENABLE;
	private final Key[] TICO_DECODER_ENABLE;
	private ItemListener enableListener;

	private TICOMode mode;
	
	/**
	 * Last enable states reported by the card, one per key. Only newVal writes them, so a sent
	 * change shows here only after the card reports it.
	 */
	private boolean[] encoderValues;
	private boolean[] decoderValues;

	private JLabel[] encoderLabels;
	private JLabel[] decoderLabels;

	private JComboBox<String>[] encoderComboboxes;
	private JComboBox<String>[] decoderComboboxes;

	private JLabel noTicoLabel;

	private String noTicoMessage = "TICO is disabled. No configuration applicable.";
	 
	/**
	 * The key arrays may differ in length. The mode layouts read indexes 0 and 1, so the arrays a
	 * mode uses must hold at least two keys.
	 */
	public TICOEnableUI(MTGenericPanelInterface owner, Key ticoModeKey, Key[] ticoEncoderEnableKey, Key[] ticoDecoderEnableKey){
		this.owner=owner;
		this.TICO_MODE=ticoModeKey;
		this.TICO_ENCODER_ENABLE=ticoEncoderEnableKey;
		this.TICO_DECODER_ENABLE=ticoDecoderEnableKey;
		
		this.encoderValues = new boolean[TICO_ENCODER_ENABLE.length];
		this.decoderValues = new boolean[TICO_DECODER_ENABLE.length];

		this.encoderLabels = new JLabel[TICO_ENCODER_ENABLE.length];
		this.decoderLabels = new JLabel[TICO_DECODER_ENABLE.length];

		this.encoderComboboxes= new JComboBox[TICO_ENCODER_ENABLE.length];
		this.decoderComboboxes=new JComboBox[TICO_DECODER_ENABLE.length];
		
		// The listener must exist before initComponents adds it to the combos. Binding comes last,
		// so any value that arrives finds the combos built.
		initListeners();
		initComponents();
		registerInterests();
	}

	private void initListeners(){
		this.enableListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Changing a combo fires DESELECTED for the old item as well; only SELECTED is
				// handled.
				if(e.getStateChange() == ItemEvent.SELECTED) {
					for(int i=0; i<TICO_ENCODER_ENABLE.length; i++){
						if(e.getSource().equals(encoderComboboxes[i]) ){
							// A value set from newVal already matches the cache, so nothing is
							// sent. Example: the card reports true, the cache becomes true, and
							// setSelectedItem("ON") fires this event. "ON" equals "ON", so the
							// block is skipped.
							if( !encoderComboboxes[i].getSelectedItem().equals(encoderValues[i] ? "ON" : "OFF") ){
								try {
									// Turning OFF needs no confirmation. Turning ON shows the
									// mode's warning, and i==0 tells it whether this is the first
									// channel. OK_OPTION shares YES_OPTION's value, so pressing OK
									// passes the check.
									if(e.getItem().equals("OFF") || JOptionPane.showConfirmDialog(null, mode.getWarningMessage(i==0), "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION){
										owner.getProxy().setParameter(TICO_ENCODER_ENABLE[i].name(), "SET", e.getItem().equals("ON"));
									} else {
										// Cancelling puts back the cached value. That fires
										// another SELECTED event, which matches the cache and
										// sends nothing.
										encoderComboboxes[i].setSelectedItem(encoderValues[i] ? "ON" : "OFF");
									}
								} catch (RemoteException ex) {
									log.error("Could not set TICO encoder state", ex);
									encoderComboboxes[i].setSelectedItem(encoderValues[i] ? "ON" : "OFF");
								}
							}
							// The source was found among the encoders, so the decoder loop is
							// skipped.
							return;
						}
					}
					for(int i=0; i<TICO_DECODER_ENABLE.length; i++){
						if(e.getSource().equals(decoderComboboxes[i]) ){
							if( !decoderComboboxes[i].getSelectedItem().equals(decoderValues[i] ? "ON" : "OFF") ){
								try {
									if(e.getItem().equals("OFF") || JOptionPane.showConfirmDialog(null, mode.getWarningMessage(i==0), "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION){
										owner.getProxy().setParameter(TICO_DECODER_ENABLE[i].name(), "SET", e.getItem().equals("ON"));
									} else {
										decoderComboboxes[i].setSelectedItem(decoderValues[i] ? "ON" : "OFF");
									}
								} catch (RemoteException ex) {
									log.error("Could not set TICO decoder state", ex);
									decoderComboboxes[i].setSelectedItem(decoderValues[i] ? "ON" : "OFF");
								}
							}
							return;
						}
					}
				}
			}
		};
	}

	private void initComponents(){
		// The grid has four cells: label, combo, label, combo. The layout code in newVal fills
		// them.
		this.setLayout(new MTGridLayout(1,4));
		this.setBorder(BorderFactory.createEmptyBorder(15, 0, 15, 50));
		for (int i = 0; i < TICO_ENCODER_ENABLE.length; i++) {
			encoderLabels[i] = new JLabel(String.format("TICO %d - ENC ", i+1));
			encoderLabels[i].setHorizontalAlignment(SwingConstants.RIGHT);
			encoderLabels[i].setBorder (BorderFactory.createCompoundBorder (BorderFactory.createEmptyBorder(0, 20, 0, 10), encoderLabels[i].getBorder()));

			// The item strings must stay exactly "OFF" and "ON", because the listener and newVal
			// compare against these literals.
			encoderComboboxes[i] = new JComboBox<>(new String[] {"OFF", "ON"});
			encoderComboboxes[i].addItemListener(enableListener);			
		}
		for (int i = 0; i < TICO_DECODER_ENABLE.length; i++) {
			decoderLabels[i] = new JLabel(String.format("TICO %d - DEC ", i+1));
			decoderLabels[i].setHorizontalAlignment(SwingConstants.RIGHT);
			decoderLabels[i].setBorder (BorderFactory.createCompoundBorder (BorderFactory.createEmptyBorder(0, 20, 0, 10), decoderLabels[i].getBorder()));

			decoderComboboxes[i] = new JComboBox<>(new String[] {"OFF", "ON"});
			decoderComboboxes[i].addItemListener(enableListener);			
		}
		noTicoLabel = new JLabel(noTicoMessage);
	}

	/**
	 * All bindings share one handler, which tells the keys apart by the name it receives.
	 */
	private void registerInterests() {
		GenericProxyProcessor pp = new GenericProxyProcessor(TICO_MODE.name(), proxyValueHandler);
		owner.bindItem(pp, TICO_MODE.name(), null);
		for(Key ticoEncoderEnableKey : TICO_ENCODER_ENABLE){
			pp = new GenericProxyProcessor(ticoEncoderEnableKey.name(), proxyValueHandler);
			owner.bindItem(pp, ticoEncoderEnableKey.name(), null);
		}
		for(Key ticoDecoderEnableKey : TICO_DECODER_ENABLE){
			pp = new GenericProxyProcessor(ticoDecoderEnableKey.name(), proxyValueHandler);
			owner.bindItem(pp, ticoDecoderEnableKey.name(), null);
		}
	}

	/**
	 * Works on the outer panel: removeAll, add, revalidate and repaint act on TICOEnableUI itself.
	 */
	private final class ProxyValueHandler implements ProxyProcessorListener {

		public void newInfo(String key, Object val) { /* Not interested */ }

		public void newVal(String key, Object val) {
			if(key.equals(TICO_MODE.name())) {
				// Stored so the listener can fetch this mode's warning message.
				mode = TICOMode.toEnum(val.toString());
				removeAll();
				if(mode.equals(TICOMode.DECODER_DECODER)) {
					add(decoderLabels[0], new MTGridLayoutConstraint(0, 0, 1, 1));
					add(decoderComboboxes[0], new MTGridLayoutConstraint(0, 1, 1, 1));
					add(decoderLabels[1], new MTGridLayoutConstraint(0, 2, 1, 1));
					add(decoderComboboxes[1], new MTGridLayoutConstraint(0, 3, 1, 1));
				} else if(mode.equals(TICOMode.ENCODER_DECODER)) {
					add(encoderLabels[0], new MTGridLayoutConstraint(0, 0, 1, 1));
					add(encoderComboboxes[0], new MTGridLayoutConstraint(0, 1, 1, 1));
					// In this mode, encoder slot 0 pairs with decoder slot 1. Decoder slot 0 and
					// encoder slot 1 stay hidden.
					add(decoderLabels[1], new MTGridLayoutConstraint(0, 2, 1, 1));
					add(decoderComboboxes[1], new MTGridLayoutConstraint(0, 3, 1, 1));
				} else if(mode.equals(TICOMode.ENCODER_ENCODER)) {
					add(encoderLabels[0], new MTGridLayoutConstraint(0, 0, 1, 1));
					add(encoderComboboxes[0], new MTGridLayoutConstraint(0, 1, 1, 1));
					add(encoderLabels[1], new MTGridLayoutConstraint(0, 2, 1, 1));
					add(encoderComboboxes[1], new MTGridLayoutConstraint(0, 3, 1, 1));
				} else if(mode.equals(TICOMode.NO_TICO)) {
					// With no TICO, only the message label is shown. A mode that matches no branch
					// leaves the panel empty.
					add(noTicoLabel, new MTGridLayoutConstraint(0, 1, 1, 2));
				}
				// Needed after removeAll and add so the new children are laid out and drawn.
				revalidate();
				repaint();
			} else {
				//check on each declared parameter name
				for (int i = 0; i < TICO_ENCODER_ENABLE.length; i++) {	
					if(key.equals(TICO_ENCODER_ENABLE[i].name())){
						// The value is cast straight to boolean, so the proxy must deliver a
						// Boolean for enable keys.
						encoderValues[i] = (boolean)val;
						// The cache is set before the combo so that the listener's comparison
						// treats this as no user change.
						encoderComboboxes[i].setSelectedItem(encoderValues[i] ? "ON" : "OFF");
						return;

					} 
				}
				for (int i = 0; i < TICO_DECODER_ENABLE.length; i++) {	
					if(key.equals(TICO_DECODER_ENABLE[i].name())){	
						decoderValues[i] = (boolean)val;
						decoderComboboxes[i].setSelectedItem(decoderValues[i] ? "ON" : "OFF");
						return;
					}
				}
			}
		}
	}
}
