package com.gv.card.service.features.ipgateway.ui.internal;

import java.awt.Color;

/**
 * Colours of the gateway panels: gateway states (OK, ERROR, INACTIVE) and stream alarm levels
 * (NORMAL, MAJOR, CRITICAL).
 */
public class ColorUtil {

	public static final Color OK = new Color(0, 200, 0);
	public static final Color ERROR = new Color(230, 0, 0);
	public static final Color INACTIVE = Color.LIGHT_GRAY;

	public static final Color NORMAL = OK;
	public static final Color MAJOR = new Color(255, 140, 0);
	public static final Color CRITICAL = ERROR;

	private ColorUtil() {
	}
}
