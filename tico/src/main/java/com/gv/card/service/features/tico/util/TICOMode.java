/*
 * Names the four card-wide TICO configurations, each label being two codec labels joined by " & ",
 * or "No TICO". The methods derive per-mode data: the codec for each side, the gateway ids used or
 * monitored, and the warning shown before activation, with NO_TICO giving empty results. toEnum
 * turns an incoming label back into a mode.
 */
package com.gv.card.service.features.tico.util;

import com.gv.card.service.features.tico.common.TICOConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum TICOMode {

	NO_TICO("No TICO"),
	ENCODER_DECODER("TICO 1 - ENC & TICO 2 - DEC"),
	ENCODER_ENCODER("TICO 1 - ENC & TICO 2 - ENC"),
	DECODER_DECODER("TICO 1 - DEC & TICO 2 - DEC");

	private final String name;

	private TICOMode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Splits the label on " & ": ENCODER_DECODER gives "TICO 1 - ENC" for 0 and "TICO 2 - DEC" for
	 * 1. NO_TICO has one part, so index 1 throws ArrayIndexOutOfBoundsException.
	 */
	public String getName(int index) {
		return name.split(" & ")[index];
	}

	/**
	 * Entries are strings looked up in TICOConstants.GATEWAY_IDS by index constant. NO_TICO gives
	 * an empty array rather than null.
	 */
	public String[] getMonitoredGatewayIds() {
		if (this.equals(ENCODER_DECODER)) {
			return new String[] { TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_4], TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_5] };
		} else if (this.equals(ENCODER_ENCODER)) {
			return new String[] { TICOConstants.GATEWAY_IDS[TICOConstants.OUT_1], TICOConstants.GATEWAY_IDS[TICOConstants.OUT_2] };
		} else if (this.equals(DECODER_DECODER)){
			return new String[]{TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_5]};
		}else if (this.equals(NO_TICO)){
			return new String[]{};
		}else{
			return null;
		}
	}

	/**
	 * Arrays.asList gives a fixed-size list and Collections.emptyList an immutable one, so callers
	 * cannot add or remove entries.
	 */
	public List<Integer> getGatewayIds() {
		if (this.equals(ENCODER_DECODER)) {
			return Arrays.asList(new Integer[] { TICOConstants.TICO1_ENC, TICOConstants.TICO2_DEC });
		} else if (this.equals(ENCODER_ENCODER)) {
			return Arrays.asList(new Integer[] { TICOConstants.TICO1_ENC, TICOConstants.TICO2_ENC });
		} else if (this.equals(DECODER_DECODER)) {
			return Arrays.asList(new Integer[] { TICOConstants.TICO1_DEC, TICOConstants.TICO2_DEC });
		} else if (this.equals(NO_TICO)){
			return Collections.emptyList();
		} else {
			return null;
		}
	}

	/**
	 * isFirst picks the TICO 1 side of the pair, otherwise the TICO 2 side. NO_TICO has no codec
	 * and gives null.
	 */
	public TICOCodec getCodec(boolean isFirst) {
		if (this.equals(ENCODER_ENCODER)) {
			if (isFirst) {
				return TICOCodec.TICO_1_ENC;
			} else {
				return TICOCodec.TICO_2_ENC;
			}
		} else if (this.equals(DECODER_DECODER)) {
			if (isFirst) {
				return TICOCodec.TICO_1_DEC;
			} else {
				return TICOCodec.TICO_2_DEC;
			}
		} else if (this.equals(ENCODER_DECODER)) {
			if (isFirst) {
				return TICOCodec.TICO_1_ENC;
			} else {
				return TICOCodec.TICO_2_DEC;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * The order matches getCodec(true) then getCodec(false), so index 0 is the first side's codec.
	 */
	public List<TICOCodec> getCodecs(){
		if (this.equals(ENCODER_ENCODER)) {
			return Arrays.asList(new TICOCodec[]{TICOCodec.TICO_1_ENC, TICOCodec.TICO_2_ENC});
		} else if (this.equals(DECODER_DECODER)) {
			return Arrays.asList(new TICOCodec[]{TICOCodec.TICO_1_DEC, TICOCodec.TICO_2_DEC});
		} else if (this.equals(ENCODER_DECODER)) {
			return Arrays.asList(new TICOCodec[]{TICOCodec.TICO_1_ENC, TICOCodec.TICO_2_DEC});
		} else if (this.equals(NO_TICO)){
			return Collections.emptyList();
		} else {
			return null;
		}
	}

	/**
	 * The text depends only on the side's codec. The TICO 1 - ENC message is the same under
	 * ENCODER_ENCODER and ENCODER_DECODER, and the TICO 2 - DEC message is the same under
	 * DECODER_DECODER and ENCODER_DECODER. NO_TICO gives an empty string.
	 */
	public String getWarningMessage(boolean isFirst) {
		if (this.equals(ENCODER_ENCODER)) {
			if (isFirst) {
				return "By Activating TICO 1 - ENC :\n\n" +
							   "\t1. Gateways linked to SDI IN 1, SDI IN 2, SDI IN/OUT 1 and SDI IN/OUT 2 will have to be disabled\n" +
							   "\t2. Gateway linked to  SDI IN 1 gateway will have to be hardcoded to 3G\n" +
							   "\t3. Gateways linked to SDI IN 2, SDI IN/OUT 1 and SDI IN/OUT 2 will have to be removed";
			} else {
				return "By Activating TICO 2 - ENC :\n\n" +
							   "\t1. Gateways liked to SDI IN/OUT 3, SDI IN/OUT 4, SDI IN/OUT 5 and SDI IN/OUT 6 will have to be disabled\n" +
							   "\t2. Gateway linked to  SDI IN/OUT 3 gateway will have to be hardcoded to 3G\n" + 
							   "\t3. Gateways linked to SDI IN/OUT 4, SDI IN/OUT 5 and SDI IN/OUT 6 will have to be removed";
			}
		} else if (this.equals(DECODER_DECODER)) {
			if (isFirst) {
				return "By Activating TICO 1 - DEC :\n\n" +
							   "\t1. Gateways linked to SDI IN/OUT 1, SDI IN/OUT 2, SDI IN/OUT 3 and SDI IN/OUT 4 will have to be disabled and removed";
			} else {
				return "By Activating TICO 2 - DEC :\n\n" +
							   "\t1. Gateways linked to SDI IN/OUT 6, SDI IN/OUT 7, SDI OUT 1 and SDI OUT 2 will have to be disabled and removed";
			}
		} else if (this.equals(ENCODER_DECODER)) {
			if (isFirst) {
				return "By Activating TICO 1 - ENC :\n\n" +
							   "\t1. Gateways linked to SDI IN 1, SDI IN 2, SDI IN/OUT 1 and SDI IN/OUT 2 will have to be disabled\n" +
							   "\t2. Gateway linked to  SDI IN 1 gateway will have to be hardcoded to 3G\n" + 
							   "\t3. Gateways linked to SDI IN 2, SDI IN/OUT 1 and SDI IN/OUT 2 will have to be removed";
			} else {
				return "By Activating TICO 2 - DEC :\n\n" +
							   "\t1. Gateways linked to SDI IN/OUT 6, SDI IN/OUT 7, SDI OUT 1 and SDI OUT 2 will have to be disabled and removed";
			}
		}else if (this.equals(NO_TICO)){
			return "";
		} else {	
			return null;
		}
	}

	public static TICOMode toEnum(String name) {
		if (name != null) {
			// The value may arrive HTML-escaped. For example, "TICO 1 - ENC &amp; TICO 2 - DEC"
			// becomes the ENCODER_DECODER label.
			name = name.replaceAll("&amp;", "&");
			for (TICOMode value : TICOMode.values()) {
				if (value.name.equals(name)) {
					return value;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
