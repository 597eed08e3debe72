package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayBaseUI;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * The Test tab's table: one row per gateway that has a test pattern enable, showing the gateway's
 * name, direction and primary stream beside its test pattern check box (the redundant stream cells
 * stay hidden: the Test tab is given no ETH2 key). A click on
 * a check box sends that gateway's enable at once.
 */
public class GatewayTestUI extends GatewayBaseUI {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(GatewayTestUI.class);

	/**
	 * @param testEnableKeys one key per gateway with a test pattern; it sets the number of rows
	 * @param isEditable whether the name, direction and stream cells can be edited here; the test
	 *            pattern check boxes always can
	 */
	public GatewayTestUI(MTGenericPanelInterface owner, Key rearTypeKey, Key ticoOptionStatusKey, Key ticoModeKey,
			Key[] ticoEncoderEnableKeys, Key[] ticoDecoderEnableKeys, Key operationModeKey, Key[] nameKeys,
			Key[] directionKeys, Key[] ipAddressKeys, Key[] ipPortKeys, Key[] ipAddressRedundancyKeys,
			Key[] ipPortRedundancyKeys, Key[] testEnableKeys, boolean isEditable) {
		super(owner, rearTypeKey, ticoOptionStatusKey, ticoModeKey, ticoEncoderEnableKeys, ticoDecoderEnableKeys);

		setLayout(new MTGridLayout(34, 150));

		for (int i = 0; i < testEnableKeys.length; i++) {
			// Insertion order fixes the column order used for the headers below.
			LinkedHashMap<CellType, GatewayCell> cells = new LinkedHashMap<CellType, GatewayCell>();
			cells.put(CellType.NAME, new GatewayCell(owner, CellType.NAME, new Key[] { null, nameKeys[i] }, 45, isEditable));
			cells.put(CellType.DIRECTION, new GatewayCell(owner, CellType.DIRECTION, new Key[] { directionKeys[i] }, 15, isEditable));
			cells.put(CellType.STREAM_ADDRESS, new GatewayCell(owner, CellType.STREAM_ADDRESS,
					new Key[] { ipAddressKeys[i], ipAddressRedundancyKeys[i] }, 35, isEditable));
			cells.put(CellType.STREAM_PORT, new GatewayCell(owner, CellType.STREAM_PORT,
					new Key[] { ipPortKeys[i], ipPortRedundancyKeys[i] }, 20, isEditable));
			cells.put(CellType.TEST, new GatewayCell(owner, CellType.TEST, new Key[] { testEnableKeys[i] }, 35));

			entries[i] = new GatewayEntry(owner, operationModeKey, null, null, null, cells);

			// Headers come from the first row, since every row has the same cells. Widths
			// 45,15,35,20,35 fill the 150-column grid.
			if (i == 0) {
				int colPos = 0;
				for (GatewayCell c : cells.values()) {
					add(c.getHeaderLabel(), new MTGridLayoutConstraint(0, colPos, 2, c.getCellWidth()));
					colPos = colPos + c.getCellWidth();
				}
			}
		}

		add(entryPanel, new MTGridLayoutConstraint(2, 0, 32, 150));

		// Bound once the entries exist, since the first rear id reloads them.
		registerInterests();
	}

	@Override
	protected void handleCardMessage(String key, Object value) {
		log.warn("handleCardMessage - Unknown key: " + key);
	}
}
