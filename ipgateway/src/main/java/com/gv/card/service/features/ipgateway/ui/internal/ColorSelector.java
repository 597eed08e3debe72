/*
 * Shows a parameter's colour on a button and lets the user change it. A value arriving through the
 * owner's binding repaints the button's background. Pressing the button opens a colour chooser
 * that starts on that background, and the chosen colour is written back to the parameter.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * A swatch of the colour a parameter holds (an RGB number, 0xRRGGBB). Pressing it opens a colour
 * chooser, and the chosen colour is sent to the parameter.
 */
public class ColorSelector extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(ColorSelector.class);

	private final MTGenericPanelInterface owner;
	private final Key colorKey;
	private final JButton swatch = new JButton();

	public ColorSelector(MTGenericPanelInterface owner, Key colorKey) {
		this.owner = owner;
		this.colorKey = colorKey;

		setLayout(new BorderLayout());
		add(swatch, BorderLayout.CENTER);
		// A cancelled dialog returns null, so nothing is sent. The swatch is recoloured only in
		// newVal below, once the card reports the value back.
		swatch.addActionListener(e -> {
			Color color = JColorChooser.showDialog(this, "Slate Color", swatch.getBackground());
			if (color != null) {
				send(color);
			}
		});

		owner.bindItem(new GenericProxyProcessor(colorKey.name(), new ProxyProcessorListener() {
			@Override
			public void newVal(String key, Object value) {
				swatch.setBackground(new Color(((Number) value).intValue()));
			}

			@Override
			public void newInfo(String key, Object info) {
			}
		}), colorKey.name(), null);
	}

	private void send(Color color) {
		try {
			// getRGB packs alpha into the top byte. The mask keeps only 0xRRGGBB, so opaque blue,
			// 0xFF0000FF, is sent as 0x0000FF.
			owner.getProxy().setParameter(colorKey.name(), "SET", color.getRGB() & 0xFFFFFF);
		} catch (RemoteException e) {
			log.error("send - Color was not sent to card", e);
		}
	}
}
