package com.gv.card.service.features.tico.ui.internal;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Glass pane that greys out the window it covers and swallows mouse and key input, showing a
 * message in its centre. It stays hidden until activate is called.
 */
public class DisabledGlassPane extends JComponent{

	private static final long serialVersionUID = 1L;
	private final JLabel message = new JLabel();

	public DisabledGlassPane() {
		setLayout(new GridBagLayout());
		setOpaque(false);
		setBackground(new Color(128, 128, 128, 128));
		message.setOpaque(true);
		message.setBackground(Color.WHITE);
		message.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(10, 20, 10, 20)));
		add(message);
		// Empty listeners are enough to keep the events from the components below.
		addMouseListener(new MouseAdapter() {});
		addMouseMotionListener(new MouseAdapter() {});
		addKeyListener(new KeyAdapter() {});
		setFocusTraversalKeysEnabled(false);
		setVisible(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Shows the pane with the given message and takes the focus, so typed keys stop here too.
	 */
	public void activate(String text) {
		message.setText(text);
		setVisible(true);
		requestFocusInWindow();
	}
}
