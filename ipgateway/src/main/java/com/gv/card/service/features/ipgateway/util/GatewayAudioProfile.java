/*
 * Enumerates gateway audio profiles, each holding a display string of packet time, channel count
 * and L24 format that getName returns and toEnum maps back to the constant.
 */
package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.features.common.utils.Named;

public enum GatewayAudioProfile implements Named {
	
	 AUDIO_1_1_L24     ("1 msec, 1ch, L24"),
	 AUDIO_1_2_L24     ("1 msec, 2ch, L24"),
     AUDIO_1_8_L24     ("1 msec, 8ch, L24"),
	 AUDIO_250_8_L24   ("250 usec, 8ch, L24"),
     AUDIO_125_2_L24   ("125 usec, 2ch, L24"),
     AUDIO_125_8_L24   ("125 usec, 8ch, L24"), 
	 AUDIO_125_16_L24  ("125 usec, 16ch, L24");
	
	private final String name;
	
	private GatewayAudioProfile(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() {
		return this.name;	
	}
	
	/**
	 * A linear scan with an exact, case-sensitive match, so "1 msec, 1ch, L24" gives
	 * AUDIO_1_1_L24, while null or unmatched text gives null.
	 */
	public static GatewayAudioProfile toEnum(String name) {
		if (name != null) {
			for (GatewayAudioProfile type : values()) {
				if (type.getName().equals(name)) {
					return type;
				}
			}			
		}
		
		return null;
	}

}
