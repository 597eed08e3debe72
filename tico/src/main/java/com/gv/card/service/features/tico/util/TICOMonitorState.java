/*
 * Lists the choices a monitored gateway output can take, each with the label used for display and
 * matching. getStates gives a new choice set for a gateway id: OUT_1 and IN_OUT_4 share the TICO 1
 * set, OUT_2 gets the TICO 2 set, IN_OUT_5 gets only the two monitor states, and any other id gets
 * null.
 */
package com.gv.card.service.features.tico.util;

import com.gv.card.service.features.tico.common.TICOConstants;

public enum TICOMonitorState {

	OFF("OFF"), 
	TICO_1_MON("TICO 1 - MON"), 
	TICO_1_ENC("TICO 1 - ENC"), 
	TICO_2_MON("TICO 2 - MON"), 
	TICO_2_ENC("TICO 2 - ENC");

	private final String name;

	TICOMonitorState(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static TICOMonitorState toEnum(String name) {
		if (name != null) {
			for (TICOMonitorState value : TICOMonitorState.values()) {
				if (value.name.equals(name))
					return value;
			}
		}
		return null;
	}

	public static TICOMonitorState[] getStates(String gatewayId) {
		if (TICOConstants.GATEWAY_IDS[TICOConstants.OUT_1].equals(gatewayId) || TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_4].equals(gatewayId)) {
			return new TICOMonitorState[] { OFF, TICO_1_MON, TICO_1_ENC };
		} else if (TICOConstants.GATEWAY_IDS[TICOConstants.OUT_2].equals(gatewayId)) {
			return new TICOMonitorState[] { OFF, TICO_2_MON, TICO_2_ENC };
		} else if (TICOConstants.GATEWAY_IDS[TICOConstants.IN_OUT_5].equals(gatewayId)) {
			return new TICOMonitorState[] { OFF, TICO_1_MON, TICO_2_MON };
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
