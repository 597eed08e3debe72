package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.features.ipgateway.util.GatewayState;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons of the gateway states: a dot in the state's colour.
 */
public class StateIcons {

	private static final int SIZE = 12;

	private StateIcons() {
	}

	/**
	 * A null state (a status the card names otherwise) is drawn as inactive.
	 */
	public static Icon createGatewayStateIcon(final GatewayState state) {
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(GatewayState.OK.equals(state) ? ColorUtil.OK : GatewayState.ERROR.equals(state) ? ColorUtil.ERROR : ColorUtil.INACTIVE);
				g.fillOval(x, y, SIZE, SIZE);
			}

			@Override
			public int getIconWidth() {
				return SIZE;
			}

			@Override
			public int getIconHeight() {
				return SIZE;
			}
		};
	}
}
