/*
 * Supplies a Swing border whose paintBorder strokes an antialiased rounded rectangle in the stored
 * colour, while getBorderInsets derives its padding from the same arc value, so layout and
 * painting both scale with it.
 */
package com.gv.card.service.features.tico.ui.internal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * One pixel line border with corners rounded to the given arc diameter. The insets keep the
 * content clear of the corners.
 */
public class RoundedBorder extends AbstractBorder{

	private static final long serialVersionUID = 1L;
	private final Color color;
	private final int radius;

	public RoundedBorder(Color color, int radius) {
		this.color = color;
		this.radius = radius;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Draws on a copy so the hint and colour do not leak into the caller's Graphics; dispose
		// releases that copy.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		// drawRoundRect's outline spans width+1 by height+1 pixels, so subtracting one keeps the
		// stroke inside the component.
		g2.drawRoundRect(x, y, width - 1, height - 1, radius, radius);
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		// Integer division: radius 10 gives 2 top and bottom and 5 left and right; any radius
		// under 4 leaves top and bottom at zero.
		insets.top = insets.bottom = radius / 4;
		insets.left = insets.right = radius / 2;
		return insets;
	}
}
