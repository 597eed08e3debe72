package com.gv.card.service.features.ipgateway.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateways of the standard rear. The id is the gateway's index in every per-gateway key array, and
 * the constants are declared in id order.
 */
public enum GatewayId {

	IN_1(0, "SDI IN 1"),
	IN_2(1, "SDI IN 2"),
	IN_OUT_1(2, "SDI IN/OUT 1"),
	IN_OUT_2(3, "SDI IN/OUT 2"),
	IN_OUT_3(4, "SDI IN/OUT 3"),
	IN_OUT_4(5, "SDI IN/OUT 4"),
	IN_OUT_5(6, "SDI IN/OUT 5"),
	IN_OUT_6(7, "SDI IN/OUT 6"),
	IN_OUT_7(8, "SDI IN/OUT 7"),
	OUT_1(9, "SDI OUT 1"),
	OUT_2(10, "SDI OUT 2"),
	TICO1_ENC(11, "TICO 1 - ENC"),
	TICO2_ENC(12, "TICO 2 - ENC"),
	TICO1_DEC(13, "TICO 1 - DEC"),
	TICO2_DEC(14, "TICO 2 - DEC");

	private final int id;
	private final String name;

	private GatewayId(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null for an id outside 0 to 14.
	 */
	public static String getNameForId(int id) {
		for (GatewayId value : values()) {
			if (value.id == id) {
				return value.name;
			}
		}
		return null;
	}

	/**
	 * All names in id order, so entry i names gateway i.
	 */
	public static List<String> getNames() {
		List<String> names = new ArrayList<String>();
		for (GatewayId value : values()) {
			names.add(value.name);
		}
		return names;
	}

	/**
	 * The four TICO codecs take the ids from TICO1_ENC up.
	 */
	public static boolean isTicoId(int id) {
		return id >= TICO1_ENC.id && id <= TICO2_DEC.id;
	}
}
