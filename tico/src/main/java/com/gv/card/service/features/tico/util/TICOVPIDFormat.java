/*
 * Lists the VPID format choices for the combobox. Each label is both what the combobox shows and
 * the value exchanged through the proxy.
 */
package com.gv.card.service.features.tico.util;

public enum TICOVPIDFormat {

	AUTO("Auto"),
	LEGACY("3Gb/s Legacy (SMPTE 425-1)");

	private final String name;

	private TICOVPIDFormat(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static TICOVPIDFormat toEnum(String name) {
		if (name != null) {
			for (TICOVPIDFormat value : TICOVPIDFormat.values()) {
				if (value.name.equals(name)) return value;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}

}
