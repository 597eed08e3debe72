package com.gv.card.service.features.ipgateway.util;

/**
 * Bits of a stream status value as the card reports it. A status may carry several bits.
 */
public enum StreamingStates {

	INACTIVE(0x1),
	INPUT_OK(0x2),
	INPUT_ERRORS(0x4),
	OUTPUT_ERRORS(0x8);

	private final int mask;

	private StreamingStates(int mask) {
		this.mask = mask;
	}

	/**
	 * True when the status has the bit of every given state.
	 */
	public static boolean hasStates(int status, StreamingStates... states) {
		for (StreamingStates state : states) {
			if ((status & state.mask) == 0) {
				return false;
			}
		}
		return true;
	}
}
