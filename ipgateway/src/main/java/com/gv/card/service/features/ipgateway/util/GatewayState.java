package com.gv.card.service.features.ipgateway.util;

/**
 * State of one gateway as the card reports it in its status value.
 */
public enum GatewayState {

	OK("Ok"),
	ERROR("Error"),
	INACTIVE("Inactive");

	private final String name;

	private GatewayState(String name) {
		this.name = name;
	}

	/**
	 * Matches the card's text exactly. Null or unknown text gives null.
	 */
	public static GatewayState toEnum(String name) {
		for (GatewayState value : values()) {
			if (value.name.equals(name)) {
				return value;
			}
		}
		return null;
	}
}
