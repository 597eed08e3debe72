/*
 * Lays out one row of gateway cells in a grid panel and keeps them in step with live device
 * values. The constructor wires edit listeners and a direction combo listener, then binds a proxy
 * processor for each non-null key to one shared ProxyValueHandler. Incoming values update
 * eth2Enabled and currentNetworkOperationMode, which reloadCells reads to decide which cells and
 * sub-components are shown; status values recolor the video format, stream address and stream port
 * fields. The edited flag is recomputed from all cells and fired as an "edited" property change,
 * and save gathers every cell's data into one parameter set.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.util.StreamingStates;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

public class GatewayEntry extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(GatewayEntry.class);

	/**
	 * Binds the proxy processors and supplies the proxy that save writes through.
	 */
	private MTGenericPanelInterface owner;
	private ProxyValueHandler proxyValueHandler;

	/**
	 * True while at least one cell reports isEdited; only checkForChanges changes it, and it fires
	 * "edited" when it does.
	 */
	private boolean edited;

	/**
	 * Starts empty rather than null so the equals calls in reloadCells work before the first
	 * operation mode value arrives.
	 */
	private String currentNetworkOperationMode = "";

	/**
	 * When its text is non-null and non-empty, reloadCells shows this label in place of the cells.
	 */
	private JLabel disabledLabel;

	/**
	 * Network operation mode key. Note: null-able
	 */
	private final Key operationMode;
	/**
	 * Drives the background of the VIDEO_FORMAT cell; when null it is never bound.
	 */
	private final Key sdiStatus;
	/**
	 * Network status key for the video ETH1 stream. Note: null-able
	 */
	private final Key videoEth1StreamStatus;
	/**
	 * Network status key for the video ETH2 stream. Note: null-able
	 */
	private final Key videoEth2StreamStatus;
	/**
	 * Network status key for the audio ETH1 stream. Note: null-able
	 */
	private final Key audioEth1StreamStatus;

	/**
	 * Network status key for the audio ETH2 stream. Note: null-able
	 */
	private final Key audioEth2StreamStatus;

	/**
	 * Iteration order of this map is the left-to-right column order used by reloadCells.
	 */
	private LinkedHashMap<CellType, GatewayCell> cells;

	/**
	 * Compared with currentNetworkOperationMode by String.equals; while null, equals returns false
	 * and the matching layout is never chosen.
	 */
	private String operationModeRedundancyString;
	private String operationModeAggregationString;

	private Key networkEth2EnabledKey;

	/**
	 * False until the first value for networkEth2EnabledKey arrives; while false, second-port
	 * components are hidden and ACTIVE_STREAMS is skipped.
	 */
	private boolean eth2Enabled;

	public GatewayEntry(final MTGenericPanelInterface owner, final Key operationModeKey, final Key sdiStatusKey,
			final Key videoEth1StreamStatus, final Key videoEth2StreamStatus,
			final LinkedHashMap<CellType, GatewayCell> cells) {
		// Passes null audio keys, so no audio status is bound and component indices 2 and 3 are
		// never recolored.
		this(owner, operationModeKey, sdiStatusKey, videoEth1StreamStatus, videoEth2StreamStatus, null, null, cells);
	}

	public GatewayEntry(final MTGenericPanelInterface owner, final Key operationModeKey, final Key sdiStatusKey,
			final Key videoEth1StreamStatus, final Key videoEth2StreamStatus, final Key audioEth1StreamStatus,
			final Key audioEth2StreamStatus, final LinkedHashMap<CellType, GatewayCell> cells) {
		this.owner = owner;
		this.cells = cells;
		this.edited = false;

		this.disabledLabel = new JLabel();
		this.proxyValueHandler = new ProxyValueHandler();

		this.operationMode = operationModeKey;
		this.sdiStatus = sdiStatusKey;
		this.videoEth1StreamStatus = videoEth1StreamStatus;
		this.videoEth2StreamStatus = videoEth2StreamStatus;
		this.audioEth1StreamStatus = audioEth1StreamStatus;
		this.audioEth2StreamStatus = audioEth2StreamStatus;

		disabledLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
				UIManager.getColor("Panel.background").brighter(), UIManager.getColor("Panel.background").darker().darker()));
		disabledLabel.setHorizontalAlignment(SwingConstants.CENTER);
		disabledLabel.setFont(disabledLabel.getFont().deriveFont(Font.BOLD));

		for (final GatewayCell c : cells.values()) {
			// ENABLE cells get no listener, so their edits do not trigger a recheck; they are
			// still counted whenever another cell triggers checkForChanges.
			if (!CellType.ENABLE.equals(c.getCellType())) {
				c.addPropertyChangeListener("isEdited", new PropertyChangeListener() {

					@Override
					public void propertyChange(final PropertyChangeEvent evt) {
						checkForChanges();
					}
				});
			}
		}

		// Component 0 of the DIRECTION cell is cast to JComboBox; its selection decides whether
		// the IGMP address components are usable.
		final GatewayCell cell = cells.get(CellType.DIRECTION);
		if (cell != null) {
			((JComboBox<?>) cell.getCellComponent(0)).addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(final ActionEvent e) {
					final GatewayCell igmpAddressCell = cells.get(CellType.IGMP_ADDRESS);
					final DirectionWithIcon componentValue = (DirectionWithIcon) ((JComboBox<?>) e.getSource())
							.getSelectedItem();

					if (igmpAddressCell != null) {
						if (igmpAddressCell.getCellComponent(0) != null) {
							igmpAddressCell.getCellComponent(0).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));

							if (igmpAddressCell.getValue(0) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
								igmpAddressCell.setComponentValue(0, ((List<?>) igmpAddressCell.getValue(0)).stream()
										.map(b -> b.toString()).collect(Collectors.joining(".")));
							} else if (componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
								igmpAddressCell.setComponentValue(0, "-");
							}
						}

						// Same handling as index 0, repeated for the components at indices 2, 1
						// and 3.
						if (igmpAddressCell.getCellComponent(2) != null) {
							igmpAddressCell.getCellComponent(2).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));

							if (igmpAddressCell.getValue(2) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
								igmpAddressCell.setComponentValue(2, ((List<?>) igmpAddressCell.getValue(2)).stream()
										.map(b -> b.toString()).collect(Collectors.joining(".")));
							} else if (componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
								igmpAddressCell.setComponentValue(2, "-");
							}
						}

						if (igmpAddressCell.getCellComponent(1) != null) {
							igmpAddressCell.getCellComponent(1).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));

							if (igmpAddressCell.getValue(1) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
								igmpAddressCell.setComponentValue(1, ((List<?>) igmpAddressCell.getValue(1)).stream()
										.map(b -> b.toString()).collect(Collectors.joining(".")));
							} else if (componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
								igmpAddressCell.setComponentValue(1, "-");
							}
						}

						if (igmpAddressCell.getCellComponent(3) != null) {
							igmpAddressCell.getCellComponent(3).setEnabled(componentValue.equals(DirectionWithIcon.IP_TO_SDI));

							if (igmpAddressCell.getValue(3) != null && componentValue.equals(DirectionWithIcon.IP_TO_SDI)) {
								igmpAddressCell.setComponentValue(3, ((List<?>) igmpAddressCell.getValue(3)).stream()
										.map(b -> b.toString()).collect(Collectors.joining(".")));
							} else if (componentValue.equals(DirectionWithIcon.SDI_TO_IP)) {
								igmpAddressCell.setComponentValue(3, "-");
							}
						}
					}

					// Marks the cell edited when the selection differs from the stored value
					// parsed with DirectionWithIcon.toEnum; with no stored value, nothing is
					// marked or rechecked.
					if (cell.getValue(0) != null) {
						cell.setEdited(0, !componentValue.equals(DirectionWithIcon.toEnum(cell.getValue(0).toString())));
						checkForChanges();
					}
				}
			});
		}

		// Runs last, after every key field is assigned, because registerInterests reads them.
		registerInterests();
	}

	/**
	 * Each call with a non-null key creates and binds a new processor; a null key only clears the
	 * field.
	 */
	public void setNetworkEth2EnabledKey(final Key key) {
		networkEth2EnabledKey = key;

		if (networkEth2EnabledKey != null) {
			final GenericProxyProcessor pp = new GenericProxyProcessor(networkEth2EnabledKey.name(), proxyValueHandler);
			owner.bindItem(pp, networkEth2EnabledKey.name(), null);
		}
	}

	/**
	 * Must equal the operation mode value exactly for reloadCells to apply the redundancy layout.
	 */
	public void setOperationModeRedundancyString(final String operationModeRedundancyString) {
		this.operationModeRedundancyString = operationModeRedundancyString;
	}

	public void setOperationModeAggregationString(final String operationModeAggregationString) {
		this.operationModeAggregationString = operationModeAggregationString;
	}

	public GatewayCell getCell(final CellType type) {
		return cells.get(type);
	}

	public boolean isEdited() {
		return edited;
	}

	/**
	 * Only editable cells change; a type with no cell is ignored.
	 */
	public void setCellEnable(final CellType type, final boolean status) {
		final GatewayCell cell = cells.get(type);

		if (cell != null && cell.isEditable()) {
			for (final JComponent component : cell.getCellComponents()) {
				component.setEnabled(status);
			}
		}
	}

	public void enableAudioProfileOnly(final boolean status) {
		final GatewayCell cell = cells.get(CellType.FORMAT);
		if (cell != null) {
			cell.enableAudioProfileOnly(status);
		}
	}

	public void setGatewayId(final String id) {
		final GatewayCell cell = cells.get(CellType.NAME);
		if (cell != null) {
			// The gateway id goes into component 0 of the NAME cell.
			cell.setComponentValue(0, id);
		}
	}

	/**
	 * Set disabled message
	 *
	 * @param disabledText
	 */
	public void setDisabledMessage(final String disabledText) {
		disabledLabel.setText(disabledText);
		// A null or empty text restores the cell layout; the relayout happens immediately.
		reloadCells();
	}

	/**
	 * Register for Keys
	 */
	private void registerInterests() {
		// NETWORK opMode
		if (operationMode != null) {
			// Each processor is bound under the key's name; ProxyValueHandler tells the keys apart
			// by comparing keyName with name().
			final GenericProxyProcessor pp = new GenericProxyProcessor(operationMode.name(), proxyValueHandler);
			owner.bindItem(pp, operationMode.name(), null);
		}

		// SDI status
		if (sdiStatus != null) {
			final GenericProxyProcessor pp = new GenericProxyProcessor(sdiStatus.name(), proxyValueHandler);
			owner.bindItem(pp, sdiStatus.name(), null);
		}

		// VIDEO ETH1 status
		if (videoEth1StreamStatus != null) {
			final GenericProxyProcessor pp = new GenericProxyProcessor(videoEth1StreamStatus.name(), proxyValueHandler);
			owner.bindItem(pp, videoEth1StreamStatus.name(), null);
		}

		// VIDEO ETH2 status
		if (videoEth2StreamStatus != null) {
			final GenericProxyProcessor pp = new GenericProxyProcessor(videoEth2StreamStatus.name(), proxyValueHandler);
			owner.bindItem(pp, videoEth2StreamStatus.name(), null);
		}

		// AUDIO ETH1 status
		if (audioEth1StreamStatus != null) {
			final GenericProxyProcessor pp = new GenericProxyProcessor(audioEth1StreamStatus.name(), proxyValueHandler);
			owner.bindItem(pp, audioEth1StreamStatus.name(), null);
		}

		// AUDIO ETH2 status
		if (audioEth2StreamStatus != null) {
			final GenericProxyProcessor pp = new GenericProxyProcessor(audioEth2StreamStatus.name(), proxyValueHandler);
			owner.bindItem(pp, audioEth2StreamStatus.name(), null);
		}
	}

	/**
	 * Maps a streaming status to its background color; null when inactive or
	 * when no known state is set.
	 */
	private Color getStreamingStateColor(final int status) {
		// INACTIVE wins over everything, then INPUT_OK, INPUT_ERRORS and OUTPUT_ERRORS are checked
		// in that order, so a status reporting both INPUT_OK and INPUT_ERRORS gets NORMAL.
		Color color = null;

		final boolean inactive = StreamingStates.hasStates(status, StreamingStates.INACTIVE);
		if (!inactive) {
			if (StreamingStates.hasStates(status, StreamingStates.INPUT_OK)) {
				color = ColorUtil.NORMAL;
			} else if (StreamingStates.hasStates(status, StreamingStates.INPUT_ERRORS)) {
				color = ColorUtil.CRITICAL;
			} else if (StreamingStates.hasStates(status, StreamingStates.OUTPUT_ERRORS)) {
				color = ColorUtil.MAJOR;
			}
		}

		// A null color passed to setBackground makes the Swing component inherit its parent's
		// background.
		return color;
	}

	/**
	 * Check for all changes in the cells then set the 'edited' TRUE state if
	 * there are changes in at least one cell.
	 */
	private void checkForChanges() {
		final boolean oldValue = edited;

		// A single edited cell is enough to make the whole entry edited.
		final boolean newValue = cells.values().stream().map(GatewayCell::isEdited).anyMatch(c -> c == true);
		// Fires only on a transition, so repeated checks with no change produce no events.
		if (oldValue == newValue) {
			return;
		}

		edited = newValue;
		firePropertyChange("edited", oldValue, newValue);
	}

	/**
	 * Save the cell states
	 *
	 * @throws RemoteException
	 */
	public void save() throws RemoteException {
		// Cell maps are merged in order, so a later cell's entry replaces an earlier one that has
		// the same key.
		final Map<String, Object> data = new HashMap<>();

		for (final GatewayCell c : cells.values()) {
			data.putAll(c.getDataToSave());
		}

		if (!data.isEmpty()) {
			// Sends everything in one "SET" call and nothing at all when every cell returns an
			// empty map; a RemoteException escapes before the recheck below.
			owner.getProxy().setParameter(IpGatewayConstants.GATEWAY_DATA.name(), "SET", data);
		}

		// Recomputes edited after the write; whether it clears depends on what the cells report.
		checkForChanges();
	}

	/**
	 * Restore the cell states
	 */
	public void restore() {
		// Does not call checkForChanges itself; edited changes only through the cells' isEdited
		// listeners.
		for (final GatewayCell c : cells.values()) {
			c.restore();
		}
	}

	/**
	 * Reloads cells repositioning all cells for the redundancy and aggregation
	 * modes of operation
	 */
	public void reloadCells() {
		int colPos = 0;
		// The sum covers every cell, including ACTIVE_STREAMS when it is skipped, so the grid
		// width stays fixed; for example, cells of width 2, 3 and 1 give 6 columns.
		final int width = cells.values().stream().mapToInt(GatewayCell::getCellWidth).sum();
		// Clears the old children first; otherwise each reload would add the cells again.
		removeAll();

		if (disabledLabel.getText() != null && !disabledLabel.getText().equals("")) {
			setLayout(new MTGridLayout(1, width));

			// When ACTIVE_STREAMS is hidden, the label spans the width minus that cell's width.
			// With width 6 and an ACTIVE_STREAMS width of 1, the label covers columns 0 to 4.
			if ((!eth2Enabled || currentNetworkOperationMode.equals(operationModeAggregationString))
					&& cells.get(CellType.ACTIVE_STREAMS) != null) {
				add(disabledLabel, new MTGridLayoutConstraint(0, 0, 1,
						width - cells.get(CellType.ACTIVE_STREAMS).getCellWidth()));
			} else {
				add(disabledLabel, new MTGridLayoutConstraint(0, colPos, 1, width));
			}
		} else {
			setLayout(new MTGridLayout(1, width));
			for (final GatewayCell c : cells.values()) {
				// ACTIVE_STREAMS appears only when eth2 is enabled and the mode is not
				// aggregation.
				if (c.getCellType().equals(CellType.ACTIVE_STREAMS)
						&& (!eth2Enabled || currentNetworkOperationMode.equals(operationModeAggregationString))) {
					continue;
				}

				// Editable ETH_PORT components are enabled only with eth2 on and in aggregation
				// mode.
				if (c.getCellType().equals(CellType.ETH_PORT) && c.isEditable()) {
					for (final JComponent component : c.getCellComponents()) {
						component
								.setEnabled(eth2Enabled && currentNetworkOperationMode.equals(operationModeAggregationString));
					}
				}

				// Second-port components (index 1, and index 3 when there are more than two) are
				// shown only with eth2 on and in redundancy mode.
				if (c.getCellType().equals(CellType.STREAM_ADDRESS) || c.getCellType().equals(CellType.STREAM_PORT)
						|| c.getCellType().equals(CellType.IGMP_ADDRESS) || c.getCellType().equals(CellType.ETH_PORT)) {
					c.setDisplayed(1, eth2Enabled && currentNetworkOperationMode.equals(operationModeRedundancyString));
					if (c.cellComponents.length > 2) {
						c.setDisplayed(3, eth2Enabled && currentNetworkOperationMode.equals(operationModeRedundancyString));
					}
				} else if (c.getCellType().equals(CellType.NAME)) {
					c.setDisplayed(1, true);
				}

				// Component 0 is always shown; display() then applies the displayed flags.
				c.setDisplayed(0, true);
				c.display();

				add(c, new MTGridLayoutConstraint(0, colPos, 1, c.getCellWidth()));

				// colPos advances by each cell's width, so a skipped cell leaves no gap in the
				// row.
				colPos += c.getCellWidth();
			}
		}

		// Revalidates and repaints after swapping children so the new layout becomes visible.
		revalidate();
		repaint();
	}

	/**
	 * Custom proxy value handler for GatewayEntry
	 *
	 */
	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newInfo(final String keyName, final Object newValue) {}

		@Override
		public void newVal(final String keyName, final Object newValue) {
			if (networkEth2EnabledKey != null && keyName.equals(networkEth2EnabledKey.name())) {
				// The eth2 value is cast to Boolean; the operation mode value is stored through
				// toString. Each triggers a full relayout.
				eth2Enabled = ((Boolean) newValue).booleanValue();
				reloadCells();
			} else if (operationMode != null && keyName.equals(operationMode.name())) {
				currentNetworkOperationMode = newValue.toString();
				reloadCells();
			} else if (sdiStatus != null && keyName.equals(sdiStatus.name())) {
				final GatewayCell cell = cells.get(CellType.VIDEO_FORMAT);
				if (cell != null) {
					cell.setBackground(getStreamingStateColor(((Integer) newValue)));
				}
			} else {
				// Maps each stream key to a component index shared by the STREAM_ADDRESS and
				// STREAM_PORT cells: video ETH1 0, video ETH2 1, audio ETH1 2, audio ETH2 3.
				int streamCellIndex = -1;

				if (videoEth1StreamStatus != null && keyName.equals(videoEth1StreamStatus.name())) {
					streamCellIndex = 0;
				} else if (videoEth2StreamStatus != null && keyName.equals(videoEth2StreamStatus.name())) {
					streamCellIndex = 1;
				} else if (audioEth1StreamStatus != null && keyName.equals(audioEth1StreamStatus.name())) {
					streamCellIndex = 2;
				} else if (audioEth2StreamStatus != null && keyName.equals(audioEth2StreamStatus.name())) {
					streamCellIndex = 3;
				}

				if (streamCellIndex != -1) {
					// Address and port fields at the same index get the same status color.
					final JTextField streamAddressCell = (JTextField) cells.get(CellType.STREAM_ADDRESS)
							.getCellComponent(streamCellIndex);
					final JTextField streamPortCell = (JTextField) cells.get(CellType.STREAM_PORT)
							.getCellComponent(streamCellIndex);
					if (streamAddressCell != null) {
						streamAddressCell.setBackground(getStreamingStateColor(((Integer) newValue)));
					}
					if (streamPortCell != null) {
						streamPortCell.setBackground(getStreamingStateColor(((Integer) newValue)));
					}
				} else {
					// Keys that match none of the bound names are only logged.
					log.warn("newVal - Failed: " + keyName + " = " + newValue);
				}
			}
		}

	}
}
