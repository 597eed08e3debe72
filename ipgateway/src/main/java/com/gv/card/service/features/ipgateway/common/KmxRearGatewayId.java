package com.gv.card.service.features.ipgateway.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateways of a KMX rear, which has one SDI output only: there is no gateway at id 10 (the
 * standard rear's SDI OUT 2), and the TICO gateways are not used. Declared in id order.
 */
public enum KmxRearGatewayId {

	IN_1(0, "SDI IN 1"),
	IN_2(1, "SDI IN 2"),
	IN_OUT_1(2, "SDI IN/OUT 1"),
	IN_OUT_2(3, "SDI IN/OUT 2"),
	IN_OUT_3(4, "SDI IN/OUT 3"),
	IN_OUT_4(5, "SDI IN/OUT 4"),
	IN_OUT_5(6, "SDI IN/OUT 5"),
	IN_OUT_6(7, "SDI IN/OUT 6"),
	IN_OUT_7(8, "SDI IN/OUT 7"),
	OUT(9, "SDI OUT");

	private final int id;
	private final String name;

	private KmxRearGatewayId(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Null for an id the KMX rear does not have.
	 */
	public static String getNameForId(int id) {
		for (KmxRearGatewayId value : values()) {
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
		for (KmxRearGatewayId value : values()) {
			names.add(value.name);
		}
		return names;
	}
}
