/*
 * Names the two conversion modes. toEnum maps a label back to its constant and gives null for null
 * or unknown text.
 */
package com.gv.card.service.features.tico.util;

public enum TICOFormatConvertMode {

	TWO_SAMPLE_INTERLEAVE("2-Sample Interleave"),
	QUAD_SPLIT("Quad Split");

	private final String name;

	private TICOFormatConvertMode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static TICOFormatConvertMode toEnum(String name) {
		if (name != null) {
			for (TICOFormatConvertMode value : TICOFormatConvertMode.values()) {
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
