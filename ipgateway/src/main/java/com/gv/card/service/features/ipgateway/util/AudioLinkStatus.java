package com.gv.card.service.features.ipgateway.util;

/**
 * How the I/O tab shows one value of the audio link-in-range status: its label and the colour
 * class of its state.
 */
public class AudioLinkStatus {

	public enum STATUS {
		OK, ERROR, NA
	}

	private final String value;
	private final String label;
	private final STATUS status;

	/**
	 * @param value the card's value
	 * @param label the text shown for it, which may be HTML
	 */
	public AudioLinkStatus(String value, String label, STATUS status) {
		this.value = value;
		this.label = label;
		this.status = status;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	public STATUS getStatus() {
		return status;
	}
}
