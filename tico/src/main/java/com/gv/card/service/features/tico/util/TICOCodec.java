/*
 * Lists the two encoder and two decoder codec roles plus OFF, each carrying the label used for
 * display and for matching incoming strings. getMonitor and getGatewayIds map a role to its
 * monitor state and to four gateway indices from TICOConstants, and OFF maps to null in both.
 */
package com.gv.card.service.features.tico.util;

import com.gv.card.service.features.tico.common.TICOConstants;

public enum TICOCodec {

	TICO_1_ENC("TICO 1 - ENC"), 
	TICO_2_ENC("TICO 2 - ENC"), 
	TICO_1_DEC("TICO 1 - DEC"), 
	TICO_2_DEC("TICO 2 - DEC"), 
	OFF("OFF");

	private final String name;

	private TICOCodec(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Matches the label, not the constant name: "TICO 2 - DEC" gives TICO_2_DEC, while
	 * "TICO_2_DEC" or null gives null.
	 */
	public static TICOCodec toEnum(String name) {
		if (name != null) {
			for (TICOCodec value : TICOCodec.values()) {
				if (value.name.equals(name))
					return value;
			}
		}
		return null;
	}
	
	public TICOMonitorState getMonitor(){
		if (this.equals(TICO_1_ENC) || this.equals(TICO_2_ENC)){
			return TICOMonitorState.TICO_1_MON;
		} else if (this.equals(TICO_1_DEC) || this.equals(TICO_2_DEC)){
			return TICOMonitorState.TICO_2_MON;
		} else {
			return null;
		}
	}
	
	/**
	 * Builds a new array on each call, so callers may change it.
	 */
	public int[] getGatewayIds(){
		switch(this){
			case TICO_1_ENC: return new int[]{TICOConstants.IN_1, TICOConstants.IN_2, TICOConstants.IN_OUT_1, TICOConstants.IN_OUT_2};
			case TICO_2_ENC: return new int[]{TICOConstants.IN_OUT_3, TICOConstants.IN_OUT_4, TICOConstants.IN_OUT_5, TICOConstants.IN_OUT_6};
			case TICO_1_DEC:return new int[]{TICOConstants.IN_OUT_1, TICOConstants.IN_OUT_2, TICOConstants.IN_OUT_3, TICOConstants.IN_OUT_4};
			case TICO_2_DEC:return new int[]{TICOConstants.IN_OUT_6, TICOConstants.IN_OUT_7, TICOConstants.OUT_1, TICOConstants.OUT_2};
			default: return null;
		}
	}
	
	/**
	 * The HTML lets a Swing label break the name over two centred lines.
	 */
	public String getDisplayName(){
			switch(this){
				case TICO_1_ENC: return "<html><center>TICO 1<br />ENCODER</center></html>";
				case TICO_2_ENC: return "<html><center>TICO 2<br />ENCODER</center></html>";
				case TICO_1_DEC: return "<html><center>TICO 1<br />DECODER</center></html>";
				case TICO_2_DEC: return "<html><center>TICO 2<br />DECODER</center></html>";
				case OFF: return "<html><center>OFF</center></html>";
				default: return null;
		}
	}

	@Override
	public String toString() {
		return name;
	}

}
