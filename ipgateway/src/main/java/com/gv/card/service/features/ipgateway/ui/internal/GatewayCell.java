/*
 * Renders one column of a gateway table row as a panel that stacks one Swing component per key,
 * with the component kind chosen by the cell type. Each non-null key is bound to the owner panel,
 * so card values arrive through ProxyValueHandler, are stored in values and then shown by
 * setComponentValue. User edits are tracked by swapping a component's border to a magenta line
 * border; isEdited scans those borders, and each change fires an "isEdited" property change.
 * getDataToSave and save read values back from the components and send them as "SET" parameters
 * through the owner's proxy. display must be called after construction or after setDisplayed
 * changes to lay the visible components out in one grid column.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.common.utils.EthInterface;
import com.gv.card.service.features.common.utils.JTextFieldLimit;
import com.gv.card.service.features.common.utils.Named;
import com.gv.card.service.features.common.utils.VideoMode;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.GatewayAudioProfile;
import com.gv.card.service.features.ipgateway.util.GatewayState;
import com.incors.plaf.kunststoff.KunststoffComboBoxUI;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;
import com.miranda.icontrol.service.MTGenericAccess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalComboBoxButton;

import org.apache.log4j.Logger;

public class GatewayCell extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Column kinds; each constant holds the header text shown by getHeaderLabel.
	 */
	public enum CellType {
		STATUS("St."), ENABLE("En."), NAME("Gateway"), DIRECTION("Dir."), STREAM_ADDRESS("Str. Address"), STREAM_PORT("Str. Port"),
		IGMP_ADDRESS("IGMPv3 Source"), ETH_PORT("P. ETH"), ACTIVE_STREAMS("Sel."), FORMAT("<html>Format / Audio Profile</html>"), VIDEO_FORMAT("SDI I/O"), TEST("Test Pattern");

		private final String displayName;

		CellType(String displayName) {
			this.displayName = displayName;
		}

		public String getDisplayName() {
			return displayName;
		}
	}

	private static final Logger log = Logger.getLogger(GatewayCell.class);
	private static final String AES_67 = "AES-67";
	private static final String AES_67_REDUNDANCY = "AES-67";
	private static final String SMPTE_2022_6_REDUNDANCY = "SMPTE 2022-6";
	private static final String SMPTE_2022_6 = "SMPTE 2022-6";

	/**
	 * Not final: NAME cells replace it with an empty border, and setEdited and getDataToSave
	 * restore components to whatever this holds at that time.
	 */
	private Border defaultBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, UIManager.getColor("Panel.background").brighter(), UIManager.getColor("Panel.background").darker().darker());
	/**
	 * isEdited compares component borders against this one instance, so it acts as the
	 * per-component edited flag.
	 */
	private Border editedBorder = BorderFactory.createLineBorder(Color.MAGENTA, 3);

	protected MTGenericPanelInterface owner;
	protected CellType cellType;
	protected boolean isEditable;
	/**
	 * Parallel arrays indexed by component number; the constructor sizes all of them to
	 * keys.length, and a null key means that component is never bound, loaded, restored or saved.
	 */
	protected boolean[] isDisplayed;
	protected JComponent[] cellComponents;
	protected Key[] keys;
	protected Object[] values;
	protected int width;

	/**
	 * Guards ETH_PORT saves; combo boxes fire item events when setSelectedItem is called from
	 * load, so setInitFinished(true) must come after the initial loads or those loads would be
	 * written back to the card.
	 */
	private boolean initFinished;
	/**
	 * Once cleared, setComponentValue skips the FORMAT audio slot, which disableAudioStreams may
	 * have replaced with a text field that a combo box cast would fail on.
	 */
	private boolean audioStreamEnable = true;

	/**
	 * For stream and IGMP cells, components 2 and 3 carry the AES-67 tooltips, so those two are
	 * disabled. The FORMAT audio slot is swapped for a read-only text field; the new field is
	 * shown only after display rebuilds the layout.
	 */
	public void disableAudioStreams() {
		audioStreamEnable = false;
		switch (cellType) {
		case STREAM_ADDRESS:
			cellComponents[2].setEnabled(false);
			cellComponents[3].setEnabled(false);
			break;
		case STREAM_PORT:
			cellComponents[2].setEnabled(false);
			cellComponents[3].setEnabled(false);
			break;
		case IGMP_ADDRESS:
			cellComponents[2].setEnabled(false);
			cellComponents[3].setEnabled(false);
			break;
		case FORMAT:
			cellComponents[1].setEnabled(false);
			cellComponents[1] = new JTextField();
			((JTextField) cellComponents[1]).setEditable(false);
			((JTextField) cellComponents[1]).setBorder(new BevelBorder(BevelBorder.LOWERED));
			break;
		case ETH_PORT:
			cellComponents[1].setEnabled(false);
			break;
		case ENABLE:
			cellComponents[1].setEnabled(false);
			break;
		default:
			break;
		}
	}

	public GatewayCell(MTGenericPanelInterface owner, CellType cellType, Key[] keys, int width) {
		this(owner, cellType, keys, width, true);
	}

	// set tooltips on cells
	private void setTooltipOnCell(int componentNumber) {
		switch (componentNumber) {
		case 0:
			cellComponents[componentNumber].setToolTipText(SMPTE_2022_6);
			break;
		case 1:
			cellComponents[componentNumber].setToolTipText(SMPTE_2022_6);
			break;
		case 2:
			cellComponents[componentNumber].setToolTipText(AES_67);
			break;
		case 3:
			cellComponents[componentNumber].setToolTipText(AES_67);
			break;
		default:
			break;
		}
	}

	/**
	 * Variant for two-component cells such as FORMAT: index 0 is SMPTE 2022-6 and index 1 is
	 * AES-67.
	 */
	private void setTooltipOnCellWithTwoComp(int componentNumber) {
		switch (componentNumber) {
		case 0:
			cellComponents[componentNumber].setToolTipText(SMPTE_2022_6);
			break;
		case 1:
			cellComponents[componentNumber].setToolTipText(AES_67);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one component per key and binds each non-null key to the owner before the component
	 * exists; each listener captures its own componentNumber, so it reads and marks only its own
	 * slot. Every component starts displayed, and setEditable runs last because it replaces combo
	 * box UIs and can remove their mouse listeners.
	 */
	public GatewayCell(MTGenericPanelInterface owner, CellType cellType, Key[] keys, int width, boolean isEditable) {
		this.owner = owner;
		this.cellType = cellType;
		this.isDisplayed = new boolean[keys.length];
		this.cellComponents = new JComponent[keys.length];
		this.keys = keys;
		this.values = new Object[keys.length];
		this.width = width;

		for (int i = 0; i < keys.length; i++) {
			int componentNumber = i;

			if (keys[componentNumber] != null) {
				owner.bindItem(new GenericProxyProcessor(keys[componentNumber].name(), new ProxyValueHandler()), keys[componentNumber].name());
			}

			switch (cellType) {
			case STREAM_ADDRESS:
				cellComponents[componentNumber] = new JFormattedTextField(IpGatewayConstants.IP_FORMAT);
				cellComponents[componentNumber].setBorder(defaultBorder);
				// set tooltip depending on component number
				setTooltipOnCell(componentNumber);

				((JFormattedTextField) cellComponents[componentNumber]).setEditable(true);
				cellComponents[componentNumber].addPropertyChangeListener("value", new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						String value = ((List<Integer>) values[componentNumber]).stream().map(b -> b.toString()).collect(Collectors.joining("."));
						boolean isEdited = isEdited();
						setEdited(componentNumber,
								evt.getOldValue() != null &&
								!evt.getOldValue().equals("") &&
								!evt.getOldValue().equals(evt.getNewValue()) &&
								!evt.getNewValue().equals(value)
								);
						firePropertyChange("isEdited", isEdited, isEdited());
					}
				});
				((JFormattedTextField) cellComponents[componentNumber]).setHorizontalAlignment(JFormattedTextField.CENTER);
				break;

			case STREAM_PORT:
				cellComponents[componentNumber] = new JFormattedTextField(IpGatewayConstants.PORT_FORMAT);
				cellComponents[componentNumber].setBorder(defaultBorder);
				// set tooltip depending on component number
				setTooltipOnCell(componentNumber);

				((JFormattedTextField) cellComponents[componentNumber]).setEditable(true);
				cellComponents[componentNumber].addPropertyChangeListener("value", new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						boolean isEdited = isEdited();
						// The loaded port is compared as text, so a loaded 5004 matches a field
						// value of "5004".
						setEdited(componentNumber, evt.getOldValue() != null && !evt.getOldValue().equals("") && !evt.getOldValue().equals(evt.getNewValue()) 
								&& !evt.getNewValue().equals(values[componentNumber].toString()));
						firePropertyChange("isEdited", isEdited, isEdited());
					}
				});
				((JFormattedTextField) cellComponents[componentNumber]).setHorizontalAlignment(JFormattedTextField.CENTER);
				break;

			case IGMP_ADDRESS:
				cellComponents[componentNumber] = new JFormattedTextField(IpGatewayConstants.IP_FORMAT);
				cellComponents[componentNumber].setOpaque(false);
				// set tooltip depending on component number
				setTooltipOnCell(componentNumber);

				cellComponents[componentNumber].setBorder(defaultBorder);
				((JFormattedTextField) cellComponents[componentNumber]).setEditable(true);
				cellComponents[componentNumber].addPropertyChangeListener("value", new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						// "-" is a placeholder, not an address, so it never changes the edit
						// state. The card may report the placeholder itself, as a String.
						if (!"-".equals(evt.getNewValue())) {
							// The card may send the loaded value as a List of octets or as a
							// String, so both forms become comparable text before the check.
							String value = values[componentNumber] instanceof List ? ((List<Integer>) values[componentNumber]).stream().map(b -> b.toString()).collect(Collectors.joining(".")) : String.valueOf(values[componentNumber]);
							boolean isEdited = isEdited();
							setEdited(componentNumber,
									evt.getOldValue() != null &&
									!evt.getOldValue().equals("") &&
									!evt.getOldValue().equals(evt.getNewValue()) &&
									!evt.getNewValue().equals(value));
							firePropertyChange("isEdited", isEdited, isEdited());
						}
					}
				});
				((JFormattedTextField) cellComponents[componentNumber]).setHorizontalAlignment(JFormattedTextField.CENTER);
				break;

			case FORMAT: 
				// Component 0 picks a video mode and any later component picks an audio profile.
				if (componentNumber == 0)
					cellComponents[componentNumber] = new JComboBox<VideoMode>(VideoMode.values());
				else
					cellComponents[componentNumber] = new JComboBox<GatewayAudioProfile>(GatewayAudioProfile.values());

				cellComponents[componentNumber].setBorder(defaultBorder);
				// set tooltips on the two components
				setTooltipOnCellWithTwoComp(componentNumber);

				((JComboBox<?>) cellComponents[componentNumber]).addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						if (e.getStateChange() == ItemEvent.SELECTED) {
							boolean isEdited = isEdited();
							Enum loadedItem;
							if (componentNumber == 0) {
								// The loaded value is turned into the same enum type as the combo
								// items, so reselecting the loaded entry clears the edited mark;
								// nothing is marked before a first load.
								loadedItem = VideoMode.toEnum(String.valueOf(values[componentNumber]));
							} else {
								loadedItem = GatewayAudioProfile.toEnum(String.valueOf(values[componentNumber]));
							}

							setEdited(componentNumber, values[componentNumber] != null && !(e.getItem().equals(loadedItem)));
							firePropertyChange("isEdited", isEdited, isEdited());
						}
					}
				});
				((JComboBox<?>) cellComponents[componentNumber]).setRenderer(new BasicComboBoxRenderer() {
					@Override
					public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
						JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
						// Shows each item's getName text instead of its toString.
						label.setText(((Named) value).getName());
						label.setHorizontalAlignment(JLabel.CENTER);
						return label;
					}
				});
				break;
			case ETH_PORT:
				cellComponents[componentNumber] = new JComboBox<EthInterface>(EthInterface.values());
				cellComponents[componentNumber].setBorder(defaultBorder);
				// set tooltip depending on component number
				setTooltipOnCell(componentNumber);

				(((JComboBox<?>) cellComponents[componentNumber])).addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						// Unlike the other combo cells, an Ethernet port choice is sent at once
						// instead of waiting for getDataToSave.
						if (e.getStateChange() == ItemEvent.SELECTED && initFinished) {
							save(componentNumber);
						}
					}
				});
				((JComboBox<?>) cellComponents[componentNumber]).setRenderer(new BasicComboBoxRenderer() {
					@Override
					public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
						JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
						label.setText(((EthInterface) value).getName());
						label.setHorizontalAlignment(JLabel.CENTER);
						return label;
					}
				});
				break;

			case ENABLE:
			case TEST:
				cellComponents[componentNumber] = new JCheckBox();

				// The inset on the panel's own border positions the check box within the column: 3
				// pixels for ENABLE, 70 for TEST.
				if (cellType.equals(CellType.ENABLE)) {
					this.setBorder(new CompoundBorder(defaultBorder, BorderFactory.createEmptyBorder(0, 3, 0, 0)));
				} else {
					this.setBorder(new CompoundBorder(defaultBorder, BorderFactory.createEmptyBorder(0, 70, 0, 0)));

				}
				(((JCheckBox) cellComponents[componentNumber])).setEnabled(true);
				(((JCheckBox) cellComponents[componentNumber])).addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						save(componentNumber);
					}
				});
				break;

			case STATUS:
				// Starts with the inactive icon until the first status value is loaded.
				cellComponents[componentNumber] = new JLabel(StateIcons.createGatewayStateIcon(GatewayState.INACTIVE));
				(((JLabel) cellComponents[componentNumber])).setBorder(defaultBorder);
				break;

			case NAME:
				cellComponents[componentNumber] = new JTextField();
				(((JTextField) cellComponents[componentNumber])).setDocument(new JTextFieldLimit(19));
				// Replaces this instance's defaultBorder, so later edit resets on NAME components
				// also use the empty border; the panel gets the bevel look instead, further down
				// in this case.
				defaultBorder = BorderFactory.createEmptyBorder();
				cellComponents[componentNumber].setOpaque(false);
				cellComponents[componentNumber].setBorder(defaultBorder);
				((JTextField) cellComponents[componentNumber]).setHorizontalAlignment(JTextField.CENTER);
				// Component 0 is a bold, read-only title, and setEditable keeps it read-only; only
				// component 1 tracks edits.
				if (componentNumber == 0) {
					(((JTextField) cellComponents[componentNumber])).setEditable(false);
					cellComponents[componentNumber].setFont(cellComponents[componentNumber].getFont().deriveFont(Font.BOLD));
				} else {
					(((JTextField) cellComponents[componentNumber])).setEditable(true);
					((JTextField) cellComponents[componentNumber]).getDocument().addDocumentListener(new DocumentListener() {

						public void removeUpdate(DocumentEvent e) {
							update();
						}

						public void insertUpdate(DocumentEvent e) {
							update();
						}

						public void changedUpdate(DocumentEvent e) {
							update();
						}

						private void update() {
							boolean isEdited = isEdited();
							// Edited whenever the text differs from the loaded value, including
							// before any load, when the loaded value is null.
							setEdited(componentNumber, !(((JTextField) cellComponents[componentNumber]).getText().equals(values[componentNumber])));
							firePropertyChange("isEdited", isEdited, isEdited());
						}
					});
				}
				setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, UIManager.getColor("Panel.background").brighter(), UIManager.getColor("Panel.background").darker().darker()));
				break;

			case DIRECTION:
				cellComponents[componentNumber] = new JComboBox<DirectionWithIcon>(DirectionWithIcon.values());
				cellComponents[componentNumber].setBorder(defaultBorder);
				((JComboBox<?>) cellComponents[componentNumber]).setRenderer(new BasicComboBoxRenderer() {
					@Override
					public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
						JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
						label.setIcon(((DirectionWithIcon) value).getValue());
						// Icon-only display; the single space keeps the label text non-empty.
						label.setText(" ");
						label.setHorizontalAlignment(JLabel.CENTER);
						return label;
					}
				});
				break;
			case VIDEO_FORMAT:
			case ACTIVE_STREAMS:
				// Read-only labels filled by setComponentValue; they have no edit tracking.
				cellComponents[componentNumber] = new JLabel();
				cellComponents[componentNumber].setBorder(defaultBorder);
				setTooltipOnCell(componentNumber);
				((JLabel) cellComponents[componentNumber]).setHorizontalAlignment(JLabel.CENTER);
				break;

			default:
				break;
			}

			isDisplayed[componentNumber] = true;
		}
		setEditable(isEditable);
	}

	/**
	 * Pressing Enter in an editable component sends the listener an action whose command is
	 * "save". Stream and IGMP cells expect four components, FORMAT two, and NAME at least two;
	 * only component 1 of NAME is hooked.
	 */
	public void setActionListenerOnKeyEvents(ActionListener actionListener) {
		KeyListener kl = new KeyListener() {
			public void keyTyped(KeyEvent e) {}

			public void keyReleased(KeyEvent e) {}

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "save"));
				}
			}
		};

		switch (cellType) {
		case STREAM_ADDRESS:
		case STREAM_PORT:
		case IGMP_ADDRESS:
			((JFormattedTextField) cellComponents[0]).addKeyListener(kl);
			((JFormattedTextField) cellComponents[1]).addKeyListener(kl);
			((JFormattedTextField) cellComponents[2]).addKeyListener(kl);
			((JFormattedTextField) cellComponents[3]).addKeyListener(kl);
			break;
		case FORMAT:
			((JComboBox<?>) cellComponents[0]).addKeyListener(kl);
			((JComboBox<?>) cellComponents[1]).addKeyListener(kl);
			break;
		case NAME:
			((JTextField) cellComponents[1]).addKeyListener(kl);
			break;
		case DIRECTION:
			((JComboBox<?>) cellComponents[0]).addKeyListener(kl);
			break;
		default:
			break;
		}

	}

	/**
	 * Rebuilds the panel from scratch: hidden components are skipped and the remaining ones are
	 * packed top to bottom without gaps, keeping their array order.
	 */
	public void display() {
		int displayedCount = 0;
		for (int i = 0; i < isDisplayed.length; i++) {
			if (isDisplayed[i]) {
				displayedCount++;
			}
		}

		removeAll();
		setLayout(new MTGridLayout(displayedCount, 1));

		int pos = 0;
		for (int i = 0; i < keys.length; i++) {
			if (isDisplayed[i]) {
				add(cellComponents[i], new MTGridLayoutConstraint(pos, 0, 1, 1));
				pos++;
			}
		}

		revalidate();
		repaint();
	}

	/**
	 * Takes effect only on the next call to display.
	 */
	public void setDisplayed(int componentNumber , boolean isDisplayed) {
		this.isDisplayed[componentNumber] = isDisplayed;
	}

	public JLabel getHeaderLabel() {
		JLabel label = new JLabel(cellType.getDisplayName(), SwingConstants.CENTER);
		label.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		return label;
	}

	/**
	 * True if any component, keyed or not, currently shows the edited border.
	 */
	public boolean isEdited() {
		for (JComponent c : cellComponents) {
			if (editedBorder.equals(c.getBorder())) {
				return true;
			}
		}
		return false;
	}

	public void setEdited(int componentNumber , boolean edited) {
		cellComponents[componentNumber].setBorder(edited ? editedBorder : defaultBorder);
	}

	public boolean isEditable() {
		return isEditable;
	}

	/**
	 * JFormattedTextField extends JTextField, so formatted fields take the JTextField branch; NAME
	 * component 0 stays read-only whatever the flag. Every combo box gets a fresh UI on each call.
	 */
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;

		for (int i = 0; i < cellComponents.length; i++) {
			if (cellComponents[i] instanceof JCheckBox) {
				cellComponents[i].setEnabled(isEditable);
			} else if (cellComponents[i] instanceof JTextField) {
				if (cellType.equals(CellType.NAME) && i == 0) {
					((JTextField) cellComponents[i]).setEditable(false);
				} else {
					((JTextField) cellComponents[i]).setEditable(isEditable);
				}
			} else if (cellComponents[i] instanceof JFormattedTextField) {
				((JFormattedTextField) cellComponents[i]).setEditable(isEditable);
			} else if (cellComponents[i] instanceof JComboBox) {
				// The anonymous UI captures the isEditable parameter, not the field, so each
				// installed UI keeps the mode it was created for.
				BasicComboBoxUI ui = new KunststoffComboBoxUI() {
					@Override
					protected JButton createArrowButton() {
						// Relies on the superclass returning a MetalComboBoxButton; the arrow icon
						// is removed, so the combo looks like a plain field.
						MetalComboBoxButton button = (MetalComboBoxButton) super.createArrowButton();
						button.setBorder(BorderFactory.createEmptyBorder());
						button.setComboIcon(null);
						if (!isEditable) {
							button.setOpaque(false);
							button.setUI(new MetalButtonUI() {
								@Override
								protected void paintButtonPressed(Graphics g, AbstractButton b) {
									// Don't paint background for pressed button
								}
							});
						}
						return button;
					}

					@Override
					public void setPopupVisible(JComboBox c, boolean b) {
						// In read-only mode the popup is never opened, even when it is requested
						// directly.
						if (isEditable) {
							super.setPopupVisible(c, b);
						}
					}
				};

				((JComboBox<?>) cellComponents[i]).setUI(ui);

				if (!isEditable) {
					ui.unconfigureArrowButton();

					// Removing every mouse listener stops clicks from reaching the combo box while
					// it is read-only.
					for (MouseListener l : ((JComboBox<?>) cellComponents[i]).getMouseListeners()) {
						((JComboBox<?>) cellComponents[i]).removeMouseListener(l);
					}
				}
			}
		}

		revalidate();
		repaint();
	}

	public int getCellWidth() {
		return width;
	}

	public CellType getCellType() {
		return cellType;
	}

	/**
	 * isEdited checks the whole cell while each pass clears one border, so values are collected
	 * from component 0 through the last edited one. Example: with only component 2 edited,
	 * components 0, 1 and 2 are read, stored in values and sent under their key names, and
	 * component 3 is not.
	 */
	public Map<String, Object> getDataToSave() {
		Map<String, Object> valuesToSend = new HashMap<String, Object>();

		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null && isEdited()) {
				values[i] = getComponentValue(i);
				cellComponents[i].setBorder(defaultBorder);
				valuesToSend.put(keys[i].name(), values[i]);
			}
		}

		return valuesToSend;
	}

	/**
	 * Puts the last loaded values back into the keyed components; the change listeners then
	 * compare them with values and clear the edited marks.
	 */
	public void restore() {
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null) {
				setComponentValue(i, values[i]);
			}
		}
	}

	/**
	 * values always holds the last value from the card, which the edit listeners and restore
	 * compare against.
	 */
	public void load(int componentNumber, Object value) {
		values[componentNumber] = value;
		setComponentValue(componentNumber, value);
	}

	public Object getValue(int componentNumber) {
		return values[componentNumber];
	}

	public JComponent getCellComponent(int componentNumber) {
		return cellComponents[componentNumber];
	}

	public JComponent[] getCellComponents() {
		return cellComponents;
	}

	@SuppressWarnings("unchecked")
	public Object getComponentValue(int componentNumber) {
		switch (cellType) {
		case STREAM_ADDRESS:
		case IGMP_ADDRESS:
			String address = (String) ((JFormattedTextField) cellComponents[componentNumber]).getValue();
			if (address != null && !address.equals("-") )
				return Arrays.asList(address.split("\\.")).stream().map(Integer::valueOf).collect(Collectors.toList());
			else 
				return null;
		case STREAM_PORT:
			String streamPort = (String) ((JFormattedTextField) cellComponents[componentNumber]).getValue();
			if (streamPort != null) {
				// The field value is numeric text here, so it is parsed back to an Integer.
				return Integer.parseInt(streamPort);
			} else {
				return null;
			}
		case FORMAT:
			// Both FORMAT combo boxes hold Named items, so one branch reads either slot by its
			// name.
			Named videoMode = (Named) ((JComboBox<Named>) cellComponents[componentNumber]).getSelectedItem();
			if (videoMode != null) {
				return videoMode.getName();
			} else {
				return null;
			}

		case ETH_PORT:
			EthInterface ethPort = (EthInterface) ((JComboBox<EthInterface>) cellComponents[componentNumber]).getSelectedItem();
			if (ethPort != null) {
				return ethPort.getName();
			} else {
				return null;
			}

		case ENABLE:
		case TEST:
			return (((JCheckBox) cellComponents[componentNumber]).isSelected());
		case NAME:
			return (((JTextField) cellComponents[componentNumber]).getText());
		case DIRECTION:
			DirectionWithIcon direction = (DirectionWithIcon) ((JComboBox<DirectionWithIcon>) cellComponents[componentNumber]).getSelectedItem();
			if (direction != null) {
				return direction.getName();
			} else {
				return null;
			}
		default:
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public void setComponentValue(int componentNumber, Object value) {
		switch (cellType) {
		case STREAM_ADDRESS:
			((JFormattedTextField) cellComponents[componentNumber]).setValue(((List<Integer>) value).stream().map(b -> b.toString()).collect(Collectors.joining(".")));
			break;
		case STREAM_PORT:
			((JFormattedTextField) cellComponents[componentNumber]).setValue(value.toString());
			break;
		case IGMP_ADDRESS:
			// A String, including the "-" placeholder, is shown as given. A list of octets is
			// ignored while the field shows "-", so only another String can replace the
			// placeholder.
			if (value instanceof String) {
				((JFormattedTextField) cellComponents[componentNumber]).setValue(value.toString());
			} else {
				if (!"-".equals(((JFormattedTextField) cellComponents[componentNumber]).getValue())) {
					((JFormattedTextField) cellComponents[componentNumber]).setValue(((List<Integer>) value).stream().map(b -> b.toString()).collect(Collectors.joining(".")));
				}
			}
			break;
		case FORMAT:
			if (componentNumber == 0) {
				((JComboBox<?>) cellComponents[componentNumber]).setSelectedItem(VideoMode.toEnum(value.toString()));
			} else if (audioStreamEnable) {
				((JComboBox<?>) cellComponents[componentNumber]).setSelectedItem(GatewayAudioProfile.toEnum(value.toString()));
			}
			break;
		case ETH_PORT:
			((JComboBox<?>) cellComponents[componentNumber]).setSelectedItem(EthInterface.toEnum(value.toString()));
			break;
		case ENABLE:
		case TEST:
			((JCheckBox) cellComponents[componentNumber]).setSelected((Boolean) value);
			break;
		case STATUS:
			((JLabel) cellComponents[componentNumber]).setIcon(StateIcons.createGatewayStateIcon(GatewayState.toEnum(value.toString())));
			break;
		case NAME:
			((JTextField) cellComponents[componentNumber]).setText(value.toString());
			break;
		case DIRECTION:
			((JComboBox<?>) cellComponents[componentNumber]).setSelectedItem(DirectionWithIcon.toEnum(value.toString()));
			break;
		case VIDEO_FORMAT:
			((JLabel) cellComponents[componentNumber]).setText(value.toString());
			break;	
		case ACTIVE_STREAMS:
			((JLabel) cellComponents[componentNumber]).setText("");
			// The value lists the active interfaces, and each component shows a bullet only if its
			// index matches one of their ordinals. Example: a list naming only the interface with
			// ordinal 1 puts a bullet in component 1 and clears all others.
			for (EthInterface activeStream :  EthInterface.toEnums(value.toString())) {
				if (componentNumber == activeStream.ordinal()) {
					((JLabel) cellComponents[componentNumber]).setText("\u2022");
				}
			}
			break;
		default:
			break;
		}
	}

	public void setInitFinished(boolean finished) {
		initFinished = finished;
	}

	private final class ProxyValueHandler implements ProxyProcessorListener {

		public void newInfo(String keyName, Object newValue) {}

		/**
		 * Every slot whose key name matches receives the value, so a key used twice loads into
		 * both components.
		 */
		public void newVal(String keyName, Object newValue) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] != null && keyName.equals(keys[i].name())) {
					load(i, newValue);
				}
			}
		}
	}

	/**
	 * Marks the component edited first so that getDataToSave collects it. A RemoteException stops
	 * the remaining sends and is only logged; the borders reset by getDataToSave stay reset.
	 */
	private void save(int componentNumber) {
		try {
			MTGenericAccess proxy = owner.getProxy();
			setEdited(componentNumber, true);
			Map<String, Object> dataToSave = getDataToSave();

			for (Map.Entry<String, Object> data : dataToSave.entrySet()) {
				proxy.setParameter(data.getKey(), "SET", data.getValue());
			}
		} catch (RemoteException e1) {
			log.error(String.format("[GatewayCell.save(%d)] - Value was not sent to card", componentNumber));
		}
	}

	/**
	 * Only FORMAT cells with both slots are affected: the video mode combo is always disabled, and
	 * the audio profile follows the flag.
	 */
	public void enableAudioProfileOnly(boolean enable) {
		if (cellType.equals(CellType.FORMAT) && cellComponents.length > 1) {
			cellComponents[0].setEnabled(false);
			cellComponents[1].setEnabled(enable);
		}
	}
}
