/*
 * Keeps the gateway rows in entryPanel in line with the card's rear module and TICO settings.
 * registerInterests binds the rear id, TICO option status, TICO mode and codec-enable keys to
 * ProxyValueHandler instances. These update the shared state fields and call reloadGateways, and
 * pass any other key to the subclass through handleCardMessage. reloadGateways resets every entry,
 * marks the gateways taken by enabled codecs, then rebuilds entryPanel with only the rows the rear
 * and TICO state allow. Subclasses fill entries by gateway id, and nothing updates until
 * registerInterests has been called.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.tico.util.TICOCodec;
import com.gv.card.service.features.tico.util.TICOMode;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessor;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Base UI for the gateway panels.
 * Provides common features e.g. TICO entry handlers.
 *
 */
public abstract class GatewayBaseUI extends JPanel {
	private static final long serialVersionUID = 1L;
	protected MTGenericPanelInterface owner;
	/**
	 * Kept in a field so the handler can pass it to removeParameterListener once the first rear id
	 * arrives.
	 */
	protected ProxyProcessor rearHandler;
	
	protected final Key REAR_ID;
	protected final Key TICO_OPTION_STATUS;
	protected final Key TICO_MODE;
	protected final Key[] TICO_ENCODER_ENABLE;
	protected final Key[] TICO_DECODER_ENABLE;
	
	/**
	 * Stays false until a status value arrives, and becomes true only for the exact status text
	 * checked in ProxyValueHandler.
	 */
	protected boolean ticoOptionActivated = false;
	protected TICOMode ticoMode;
	/**
	 * The constructor seeds all four codecs with false, so the unboxing reads in reloadGateways
	 * find a value before any enable key has reported.
	 */
	protected Map<TICOCodec, Boolean> ticoCodecStates;
	
	/**
	 * Null until the first rear id value arrives.
	 */
	protected String rearId;
	//holds the gateway entries that are shown
	protected JPanel entryPanel;
	/**
	 * Indexed by gateway id, so slot i holds the entry for id i. The reset and layout loops skip
	 * null slots, but the IN_1, IN_2, OUT_1 and OUT_2 slots must be filled before reloadGateways
	 * runs.
	 */
	protected GatewayEntry[] entries = new GatewayEntry[15];
	
	/**
	 * @param rearTypeKey key of the rear module type
	 */
	public GatewayBaseUI(final MTGenericPanelInterface ownerValue, final Key rearTypeKey, final Key ticoOptionStatusKey, final Key ticoModeKey, final Key[] ticoEncoderEnableKey, final Key[] ticoDecoderEnableKey){
		owner = ownerValue;
		ticoCodecStates = new HashMap<TICOCodec, Boolean>();
		ticoCodecStates.put(TICOCodec.TICO_1_ENC, false);
		ticoCodecStates.put(TICOCodec.TICO_2_ENC, false);
		ticoCodecStates.put(TICOCodec.TICO_1_DEC, false);
		ticoCodecStates.put(TICOCodec.TICO_2_DEC, false);
		
		REAR_ID = rearTypeKey;
		TICO_OPTION_STATUS = ticoOptionStatusKey;
		TICO_MODE = ticoModeKey;
		TICO_ENCODER_ENABLE = ticoEncoderEnableKey;
		TICO_DECODER_ENABLE = ticoDecoderEnableKey;
		
		// Created empty; each reloadGateways call sets its layout and children.
		entryPanel = new JPanel();
	}
	
  /**
   * Registers all KEYS that will trigger relevant GUI updates when the
   * respective values are received. On receipt of one of these keys
   * {@link #reloadGateways()} will be invoked.
   *
   * Common keys shared by subclasses.
   */
	protected void registerInterests() {
		// listen to the current RearModule
		rearHandler = new GenericProxyProcessor(REAR_ID.name(), new ProxyValueHandler());
		// Only this binding is stored, so it is the only one newVal can remove.
		owner.bindItem(rearHandler, REAR_ID.name(),	null);
		owner.bindItem(new GenericProxyProcessor(TICO_OPTION_STATUS.name(), new ProxyValueHandler()), TICO_OPTION_STATUS.name(),	null);
		owner.bindItem(new GenericProxyProcessor(TICO_MODE.name(), new ProxyValueHandler()), TICO_MODE.name(),	null);
		
		// ProxyValueHandler matches only indices 0 and 1 of each array, so each array needs at
		// least two keys. A key past index 1 is still bound, but its values go to
		// handleCardMessage.
		for (Key encoderEnableKey : TICO_ENCODER_ENABLE) {
			owner.bindItem(new GenericProxyProcessor(encoderEnableKey.name(), new ProxyValueHandler()), encoderEnableKey.name(),	null);
		}
		for (Key decoderEnableKey : TICO_DECODER_ENABLE) {
			owner.bindItem(new GenericProxyProcessor(decoderEnableKey.name(), new ProxyValueHandler()), decoderEnableKey.name(), null);
		}
	}
	
  /**
   * This method will reload the gateway entries based on the current rear id.
   * The rear id must be updated before calling this method.
   */
	protected void reloadGateways() {	
		// A KMX rear takes its ids from KMX_IDS; any other rear lists every GatewayId name. The
		// array length drives both the row count and the layout loop.
		String[] gatewayIds = IpGatewayConstants.isKMXRear(rearId) ? IpGatewayConstants.KMX_IDS.clone() : GatewayId.getNames().toArray(new String[GatewayId.getNames().size()]);
		//resetting all
		for(GatewayEntry entry : entries){
			if(entry != null){
				entry.setDisabledMessage(null);
				entry.setCellEnable(CellType.DIRECTION, true);
				entry.setCellEnable(CellType.FORMAT, true);
			}
		}
		
		// TICO lockouts apply only on a non-KMX rear with the option active. On a KMX rear the
		// entries keep the reset state, apart from the fixed-direction cells below.
		if(!IpGatewayConstants.isKMXRear(rearId) && ticoOptionActivated){
			if(TICOMode.ENCODER_ENCODER.equals(ticoMode)){
				//0 enc & 1 enc
				if(ticoCodecStates.get(TICOCodec.TICO_1_ENC)){
					// Gateway numbers in the messages are id plus one, so an id of 3 reads
					// "GATEWAY 4 : <name> is being used by" followed by the mode's name at index
					// 0. The first encoder locks IN_1's format cell and disables IN_2, IN_OUT_1
					// and IN_OUT_2.
					entries[GatewayId.IN_1.getId()].setCellEnable(CellType.FORMAT, false);
					entries[GatewayId.IN_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_2.getId()+1, GatewayId.IN_2.getName(), ticoMode.getName(0)));
					
					entries[GatewayId.IN_OUT_1.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_1.getId()+1, GatewayId.IN_OUT_1.getName(), ticoMode.getName(0)));
					entries[GatewayId.IN_OUT_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_2.getId()+1, GatewayId.IN_OUT_2.getName(), ticoMode.getName(0)));
				}
				if(ticoCodecStates.get(TICOCodec.TICO_2_ENC)){
					// The second encoder locks both cells of IN_OUT_3 and disables IN_OUT_4 to
					// IN_OUT_6 with the mode's name at index 1.
					entries[GatewayId.IN_OUT_3.getId()].setCellEnable(CellType.FORMAT, false);
					entries[GatewayId.IN_OUT_3.getId()].setCellEnable(CellType.DIRECTION, false);
					entries[GatewayId.IN_OUT_4.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_4.getId()+1, GatewayId.IN_OUT_4.getName(), ticoMode.getName(1)));
					entries[GatewayId.IN_OUT_5.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_5.getId()+1, GatewayId.IN_OUT_5.getName(), ticoMode.getName(1)));
					entries[GatewayId.IN_OUT_6.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_6.getId()+1, GatewayId.IN_OUT_6.getName(), ticoMode.getName(1)));
				}
				
				// Runs only when both encoder entries exist; it fixes their direction and limits
				// them to the audio profile.
				if(entries[GatewayId.TICO1_ENC.getId()] != null && entries[GatewayId.TICO2_ENC.getId()] != null){
					entries[GatewayId.TICO1_ENC.getId()].setCellEnable(CellType.DIRECTION, false);
					entries[GatewayId.TICO2_ENC.getId()].setCellEnable(CellType.DIRECTION, false);
					entries[GatewayId.TICO1_ENC.getId()].enableAudioProfileOnly(true);
					entries[GatewayId.TICO2_ENC.getId()].enableAudioProfileOnly(true);
				}
			}
			else if(TICOMode.DECODER_DECODER.equals(ticoMode)){
				//0 dec & 1 dec
				if(ticoCodecStates.get(TICOCodec.TICO_1_DEC)){
					// The first decoder disables IN_OUT_1 to IN_OUT_4. Here only messages are set
					// and no cells are locked.
					entries[GatewayId.IN_OUT_1.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_1.getId()+1, GatewayId.IN_OUT_1.getName(), ticoMode.getName(0)));
					entries[GatewayId.IN_OUT_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_2.getId()+1, GatewayId.IN_OUT_2.getName(), ticoMode.getName(0)));
					
					entries[GatewayId.IN_OUT_3.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_3.getId()+1, GatewayId.IN_OUT_3.getName(), ticoMode.getName(0)));
					entries[GatewayId.IN_OUT_4.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_4.getId()+1, GatewayId.IN_OUT_4.getName(), ticoMode.getName(0)));
				}
				if(ticoCodecStates.get(TICOCodec.TICO_2_DEC)){
					// The second decoder disables IN_OUT_6, IN_OUT_7, OUT_1 and OUT_2 with the
					// mode's name at index 1.
					entries[GatewayId.IN_OUT_6.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_6.getId()+1, GatewayId.IN_OUT_6.getName(), ticoMode.getName(1)));
					entries[GatewayId.IN_OUT_7.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_7.getId()+1, GatewayId.IN_OUT_7.getName(), ticoMode.getName(1)));
					
					entries[GatewayId.OUT_1.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.OUT_1.getId()+1, GatewayId.OUT_1.getName(), ticoMode.getName(1)));
					entries[GatewayId.OUT_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.OUT_2.getId()+1, GatewayId.OUT_2.getName(), ticoMode.getName(1)));
				}
				
				if(entries[GatewayId.TICO1_DEC.getId()] != null && entries[GatewayId.TICO2_DEC.getId()] != null){
					entries[GatewayId.TICO1_DEC.getId()].setCellEnable(CellType.DIRECTION, false);
					entries[GatewayId.TICO2_DEC.getId()].setCellEnable(CellType.DIRECTION, false);
					entries[GatewayId.TICO1_DEC.getId()].enableAudioProfileOnly(true);
					entries[GatewayId.TICO2_DEC.getId()].enableAudioProfileOnly(true);
				}
			}
			else if(TICOMode.ENCODER_DECODER.equals(ticoMode)){
				//0 enc & 1 dec
				if(ticoCodecStates.get(TICOCodec.TICO_1_ENC)){
					// Encoder-decoder mode applies the first-encoder rules of encoder-encoder mode
					// and the second-decoder rules of decoder-decoder mode. This branch does not
					// read the TICO_2_ENC and TICO_1_DEC flags.
					entries[GatewayId.IN_1.getId()].setCellEnable(CellType.FORMAT, false);
					entries[GatewayId.IN_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_2.getId()+1, GatewayId.IN_2.getName(), ticoMode.getName(0)));

					entries[GatewayId.IN_OUT_1.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_1.getId()+1, GatewayId.IN_OUT_1.getName(), ticoMode.getName(0)));
					entries[GatewayId.IN_OUT_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_2.getId()+1, GatewayId.IN_OUT_2.getName(), ticoMode.getName(0)));
				}
				
				if(ticoCodecStates.get(TICOCodec.TICO_2_DEC)){
					entries[GatewayId.IN_OUT_6.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_6.getId()+1, GatewayId.IN_OUT_6.getName(), ticoMode.getName(1)));
					entries[GatewayId.IN_OUT_7.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.IN_OUT_7.getId()+1, GatewayId.IN_OUT_7.getName(), ticoMode.getName(1)));
					
					entries[GatewayId.OUT_1.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.OUT_1.getId()+1, GatewayId.OUT_1.getName(), ticoMode.getName(1)));
					entries[GatewayId.OUT_2.getId()].setDisabledMessage(String.format("GATEWAY %d : %s is being used by %s", GatewayId.OUT_2.getId()+1, GatewayId.OUT_2.getName(), ticoMode.getName(1)));
				}
			}
			
			// Sits outside the mode branches, so it runs in every mode while the option is active,
			// including a null mode. In encoder-decoder mode it is the only place that locks
			// TICO1_ENC and TICO2_DEC.
			if(entries[GatewayId.TICO1_ENC.getId()] != null && entries[GatewayId.TICO2_DEC.getId()] != null){
				entries[GatewayId.TICO1_ENC.getId()].setCellEnable(CellType.DIRECTION, false);
				entries[GatewayId.TICO2_DEC.getId()].setCellEnable(CellType.DIRECTION, false);
				entries[GatewayId.TICO1_ENC.getId()].enableAudioProfileOnly(true);
				entries[GatewayId.TICO2_DEC.getId()].enableAudioProfileOnly(true);
			}
		}
		
		//pure inputs and outputs have a fixed direction
		entries[GatewayId.IN_1.getId()].setCellEnable(CellType.DIRECTION, false);
		// These four direction locks run after the reset for every rear and mode, so nothing here
		// undoes them; a null slot at this point throws NullPointerException.
		entries[GatewayId.IN_2.getId()].setCellEnable(CellType.DIRECTION, false);
		entries[GatewayId.OUT_1.getId()].setCellEnable(CellType.DIRECTION, false);
		entries[GatewayId.OUT_2.getId()].setCellEnable(CellType.DIRECTION, false);
		
		// Clearing first lets the rows below be added afresh and in order, so entries hidden by
		// the new state drop out.
		entryPanel.removeAll();
	    // Of the four TICO gateways, only those of the current mode are shown, and only while the
	    // option is activated. For example, 15 ids give 13 rows. A KMX rear keeps one row per id.
	    int rows = IpGatewayConstants.isKMXRear(rearId) ? gatewayIds.length : gatewayIds.length - 4 + (ticoOptionActivated && ticoMode != null ? ticoMode.getGatewayIds().size() : 0);
		// Uses one column, with one row for each entry counted above.
		entryPanel.setLayout(new MTGridLayout(rows, 1));
		// Next free row; it advances only when an entry is added, so hidden entries leave no gaps.
		int pos = 0;
		// The loop walks gatewayIds, so slot i of entries pairs with name i. More than 15 ids
		// would push the entries index out of bounds.
		for(int i = 0; i < gatewayIds.length; i++) {
			if(entries[i] != null){
				if(ticoOptionActivated) {
					/*
					 * Only show the TICO gateways of the current mode and the gateways below the TICO ids.
					 */
					if (ticoMode != null && ticoMode.getGatewayIds().contains(i) || i < GatewayId.TICO1_ENC.getId()) {
						// The relabel checks the encoder flag whatever the mode, so an enabled
						// first encoder renames IN_1 even in decoder-decoder mode.
						if(ticoCodecStates.get(TICOCodec.TICO_1_ENC) && i == GatewayId.IN_1.getId()){
							entries[i].setGatewayId("TICO 1 - MON");
							entries[i].enableAudioProfileOnly(true);
						}
						else if(ticoCodecStates.get(TICOCodec.TICO_2_ENC) && i == GatewayId.IN_OUT_3.getId()){
							entries[i].setGatewayId("TICO 2 - MON");
							entries[i].enableAudioProfileOnly(true);
						}
						else{
							// Restores the plain name, which replaces a MON label left by an
							// earlier reload once its codec is off.
							entries[i].setGatewayId(gatewayIds[i]);
						}
	
						entryPanel.add(entries[i], new MTGridLayoutConstraint(pos, 0, 1, 1));
						pos++;
					}
				}
				else {// hide TICO entries
					// With the option off, the four TICO ids are hidden whatever the mode, and
					// every other entry gets its plain name back.
					if (!Arrays.asList(GatewayId.TICO1_ENC.getId(), GatewayId.TICO1_DEC.getId(),
							GatewayId.TICO2_ENC.getId(), GatewayId.TICO2_DEC.getId()).contains(i)) {
						entries[i].setGatewayId(gatewayIds[i]);
						entryPanel.add(entries[i], new MTGridLayoutConstraint(pos, 0, 1, 1));
						pos++;
					}
				}
			}
		}
	    // Revalidate lays out the new children and repaint redraws them, because removeAll and add
	    // alone leave the panel stale.
	    entryPanel.revalidate();
	    entryPanel.repaint();  
	}
	
  /**
   * Called whenever a card message is received that is not processed
   * by the base class.
   * 
   * @param key the name of the key
   * @param info the received value
   */
	protected abstract void handleCardMessage(String key, Object info);
	
  /**
   * Respond to incoming processor messages. Either triggers 
   * {@link #reloadGateways()} for the keys in {@link #registerInterests()}
   * or passes to {@link #handleCardMessage(String, Object)} for other keys. 
   * 
   */
	public final class ProxyValueHandler implements ProxyProcessorListener {
		
		@Override
		public void newVal(final String key, final Object value) {
			// The rear id is stored before reloadGateways reads it, and only then is rearHandler
			// passed to removeParameterListener.
			if(key.equals(REAR_ID.name())){
				rearId = value.toString();
				reloadGateways();
				owner.removeParameterListener(rearHandler);
			}
			else if(key.equals(TICO_OPTION_STATUS.name())){
				// Any value other than the exact text "TICO activated" turns the option off.
				ticoOptionActivated = value.equals("TICO activated");
				reloadGateways();
			}
			else if(key.equals(TICO_MODE.name())){
				// The mode comes from the value's string form through TICOMode.toEnum.
				ticoMode = TICOMode.toEnum(value.toString());
				reloadGateways();
			}
			else if(key.equals(TICO_ENCODER_ENABLE[0].name())){
				// Codec values are cast to Boolean, so a non-Boolean value throws
				// ClassCastException.
				ticoCodecStates.put(TICOCodec.TICO_1_ENC, (Boolean) value);
				reloadGateways();
			}
			else if(key.equals(TICO_ENCODER_ENABLE[1].name())){
				ticoCodecStates.put(TICOCodec.TICO_2_ENC, (Boolean) value);
				reloadGateways();
			}
			else if(key.equals(TICO_DECODER_ENABLE[0].name())){
				ticoCodecStates.put(TICOCodec.TICO_1_DEC, (Boolean) value);
				reloadGateways();
			}
			else if(key.equals(TICO_DECODER_ENABLE[1].name())){
				ticoCodecStates.put(TICOCodec.TICO_2_DEC, (Boolean) value);
				reloadGateways();
			}
			else {
				// Any key not matched above reaches the subclass, including a codec key past index
				// 1.
				handleCardMessage(key, value);
			}
		}
		
		/**
		 * Info messages are ignored for every key.
		 */
		@Override
		public void newInfo(String key, Object info) {		
			//do nothing
		}
	}
}
