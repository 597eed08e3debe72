/*
 * Paints thick lines from the component's centre to each side listed at construction, in the given
 * order, with a filled triangle near the edge for arrow sides. Coordinates come from the current
 * size at each paint, so the drawing follows the layout.
 */
package com.gv.card.service.features.tico.ui.internal;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JComponent;

public class Connector extends JComponent{

	private static final long serialVersionUID = 1L;
	/**
	 * Each arrow constant is its plain side plus 4, and paintComponent handles both through case
	 * fall-through.
	 */
	public static final int TOP = 0, RIGHT = 1, BOTTOM = 2, LEFT = 3, TOP_ARROW = 4, RIGHT_ARROW = 5, BOTTOM_ARROW = 6, LEFT_ARROW = 7;
	private int[] sides;

	public Connector(int...sides) {
		this.sides = sides;
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		int x = 0, y = 0;
		Polygon p = null;
		for (int s : sides) {
			boolean hasArrow = false;
			switch (s) {
				// Setting hasArrow with no break falls into the plain case, which then shortens
				// the line and builds the triangle.
				case TOP_ARROW : hasArrow = true;
				case TOP : 
					x = getWidth() / 2;
					y = hasArrow ? 5 : 0;
					if (hasArrow) {
						p = new Polygon(
								new int[] {getWidth() / 2, getWidth() / 2 + 5, getWidth() / 2 - 5},
								new int[] {3, 8, 8},
								3);
					}
					break;
				case RIGHT_ARROW : hasArrow = true;
				case RIGHT : 
					// Example: at width 40 and height 20, RIGHT_ARROW draws from (20, 10) to (35,
					// 10), with a triangle whose tip is at (37, 10) and whose base runs at x 32
					// from y 5 to 15, so it covers the line end.
					x = hasArrow ? getWidth() - 5 : getWidth();
					y = getHeight() / 2;
					if (hasArrow) {
						p = new Polygon(
								new int[] {getWidth() - 3, getWidth() - 8, getWidth() - 8}, 
								new int[] {getHeight() / 2, getHeight() / 2 + 5, getHeight() / 2 - 5}, 
								3);
					}
					break;
				case BOTTOM_ARROW: hasArrow = true;
				case BOTTOM : 
					x = getWidth() / 2;
					y = hasArrow ? getHeight() - 5 : getHeight();
					if (hasArrow) {
						p = new Polygon(
								new int[] {getWidth() / 2, getWidth() / 2 + 5, getWidth() / 2 - 5},
								new int[] {getHeight() - 3, getHeight() - 8, getHeight() - 8},
								3);
					}
					break;
				case LEFT_ARROW : hasArrow = true;
				case LEFT : 
					x = hasArrow ? 5 : 0;
					y = getHeight() / 2;
					if (hasArrow) {
						p = new Polygon(
								new int[] {3,8,8},
								new int[] {getHeight() / 2, getHeight() / 2 + 5, getHeight() / 2 - 5},
								3);
					}
					break;
			}
			g2.setStroke(new BasicStroke(3));
			g2.drawLine(getWidth() / 2, getHeight() / 2, x, y);
			// p holds the triangle of the latest arrow side, so each arrow side gets its own.
			if (p != null) {
				g2.setStroke(new BasicStroke(2));
				g2.fillPolygon(p);
				g2.drawPolygon(p);
			}
		}
	}

}
