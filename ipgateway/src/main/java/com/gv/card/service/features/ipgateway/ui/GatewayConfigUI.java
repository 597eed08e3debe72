/*
 * Builds a Swing editor for 15 gateway rows and links it to the card through the owner panel. The
 * constructor sets the status key and listeners, registers card bindings, and lays out a top panel
 * with the maximum-gateway fields, the status label and the Apply and Cancel buttons. It then
 * builds one set of cells per gateway, wraps them in a GatewayEntry, and adds column headers taken
 * from the first row. Edits make entries fire property changes, which switch Apply and Cancel on
 * or off. Apply, key events in cells and the dialog's close prompt call save(), and Cancel or the
 * prompt call cancel(). Card messages for the status key update the label.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayBaseUI;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Editor for 15 gateways with one GatewayEntry row each. Apply and Cancel are enabled only while
 * some entry is edited, and a label shows the card's last command status.
 */
public class GatewayConfigUI extends GatewayBaseUI {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(GatewayConfigUI.class);

    /**
     * Name of this key is used both to bind the card value in registerInterests and to match it in
     * handleCardMessage; being final, it must be set in the constructor.
     */
    private final Key LAST_COMMAND_STATUS;

    /**
     * Shared by the Apply button and the key events of six cell types in each row, so both paths
     * end in save().
     */
    private ActionListener applyListener;
    private ActionListener cancelListener;
    /**
     * Attached to every GatewayEntry; it is the only code here that enables or disables Apply and
     * Cancel.
     */
    private PropertyChangeListener gatewayListener;

    private JButton applyButton;
    private JButton cancelButton;
    private JLabel lastCommandStatusLabel;

    public GatewayConfigUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys) {
        super(owner,
        		gatewayKeys.getRearType(),
				gatewayKeys.getCardOptionStatusTico(),
				gatewayKeys.getTicoMode(),
				gatewayKeys.getTicoEncoderEnable(),
				gatewayKeys.getTicoDecoderEnable());

        // Assigned before registerInterests(), whose override binds this key.
        LAST_COMMAND_STATUS = gatewayKeys.getSystemLastCommandStatus();

        // The listeners must exist before the buttons and cells below register them.
        initListeners();
        registerInterests();

        // Rows 0-1 hold the top panel, rows 2-3 the column headers and rows 4 to 48 the entry
        // panel, so the 49 rows are filled.
        setLayout(new MTGridLayout(49, 245));

        {
	        JPanel topPanel = new JPanel();
	        topPanel.setLayout(new MTGridLayout(20, 245));
	        add(topPanel, new MTGridLayoutConstraint(0, 0, 2, 245));

	        // The group box holds two labelled fields; insertItem builds each field from the key's
	        // name and info, for the TX and RX maximums.
	        final JPanel maxGatewayBox = MTGenericPanel.createGroupPane(topPanel, "Maximum Gateway per ETH Port", 1, 65, 1, 4,  17, 65);


	        JLabel sdiToIpLabel = new JLabel("SDI-to-IP");
	        maxGatewayBox.add(sdiToIpLabel, new MTGridLayoutConstraint(0, 3, 1, 18));
	        owner.insertItem(maxGatewayBox, gatewayKeys.getMaxTxGateways().name(), gatewayKeys.getMaxTxGateways().info(), 0, 21, 1, 10, 16);

	        JLabel ipToSdi = new JLabel("IP-to-SDI");
	        maxGatewayBox.add(ipToSdi, new MTGridLayoutConstraint(0, 34, 1, 18));
	        owner.insertItem(maxGatewayBox, gatewayKeys.getMaxRxGateways().name(), gatewayKeys.getMaxRxGateways().info(), 0, 52, 1, 10, 16);

	        // Starts empty and is changed only by handleCardMessage.
	        lastCommandStatusLabel = new JLabel();
            lastCommandStatusLabel.setFont(lastCommandStatusLabel.getFont().deriveFont(Font.BOLD));
	        lastCommandStatusLabel.setForeground(Color.RED);
	        lastCommandStatusLabel.setBorder(BorderFactory.createEmptyBorder());

	        topPanel.add(lastCommandStatusLabel, new MTGridLayoutConstraint(1, 77, 16, 85));

	        applyButton = new JButton("Apply");
	        // Both buttons start disabled, so a fresh dialog reports no unsaved changes until an
	        // entry fires an edit.
	        applyButton.setEnabled(false);
	        applyButton.addActionListener(applyListener);
	        topPanel.add(applyButton, new MTGridLayoutConstraint(2, 166, 16, 35));

	        cancelButton = new JButton("Cancel");
	        cancelButton.setEnabled(false);
	        cancelButton.addActionListener(cancelListener);
	        topPanel.add(cancelButton, new MTGridLayoutConstraint(2, 205, 16,35));
        }

        // entryPanel comes from GatewayBaseUI and sits under the header rows.
        add(entryPanel, new MTGridLayoutConstraint(4, 0, 45, 245));

        for(int i = 0; i < 15; i++) {
            // Insertion order fixes the column order used for the headers below.
            LinkedHashMap<CellType, GatewayCell> cells = new LinkedHashMap<GatewayCell.CellType, GatewayCell>();
            // The name cell's key array has null in slot 0, ahead of the gateway name key.
            GatewayCell name = new GatewayCell(owner, CellType.NAME, new Key[]{null, gatewayKeys.getGatewayName()[i]}, 50);
            // Key events in the name, direction, address, port, IGMP and format cells call
            // applyListener, which saves every edited entry.
            name.setActionListenerOnKeyEvents(applyListener);
        	cells.put(CellType.NAME, name);

            GatewayCell direction = new GatewayCell(owner, CellType.DIRECTION, new Key[]{gatewayKeys.getGatewayDirection()[i]}, 15);
            cells.put(CellType.DIRECTION, direction);
            direction.setActionListenerOnKeyEvents(applyListener);

            // The video format, ETH port and enable cells get no key-event listener, so keys typed
            // there do not trigger a save.
            cells.put(CellType.VIDEO_FORMAT, new GatewayCell(owner, CellType.VIDEO_FORMAT, new Key[]{gatewayKeys.getGatewayVideoFormat()[i]}, 30));

            // Multi-key cells take their keys in the order video, video redundancy, audio, audio
            // redundancy.
            GatewayCell addrCell = new GatewayCell(owner, CellType.STREAM_ADDRESS, new Key[]{gatewayKeys.getGatewayIpAddress()[i],  gatewayKeys.getGatewayIpAddressRedundancy()[i], gatewayKeys.getGatewayAudioIpAddress()[i], gatewayKeys.getGatewayAudioIpAddressRedundancy()[i]}, 35);
            addrCell.setActionListenerOnKeyEvents(applyListener);
            cells.put(CellType.STREAM_ADDRESS, addrCell);

            GatewayCell portCell = new GatewayCell(owner, CellType.STREAM_PORT, new Key[] { gatewayKeys.getGatewayIpPort()[i], gatewayKeys.getGatewayIpPortRedundancy()[i], gatewayKeys.getGatewayAudioIpPort()[i], gatewayKeys.getGatewayAudioIpPortRedundancy()[i] }, 20);
            portCell.setActionListenerOnKeyEvents(applyListener);
            cells.put(CellType.STREAM_PORT, portCell);

            GatewayCell igmpCell = new GatewayCell(owner, CellType.IGMP_ADDRESS, new Key[] { gatewayKeys.getGatewayIgmpAddress()[i], gatewayKeys.getGatewayIgmpRedundancyAddress()[i], gatewayKeys.getGatewayAudioIgmpAddress()[i], gatewayKeys.getGatewayAudioIgmpRedundancyAddress()[i] }, 35);
            igmpCell.setActionListenerOnKeyEvents(applyListener);
            cells.put(CellType.IGMP_ADDRESS, igmpCell);

            GatewayCell formatCell = new GatewayCell(owner, CellType.FORMAT, new Key[] { gatewayKeys.getGatewayVideoTransportMode()[i], gatewayKeys.getGatewayAudioProfile()[i] }, 35);
            formatCell.setActionListenerOnKeyEvents(applyListener);
            cells.put(CellType.FORMAT, formatCell);

            cells.put(CellType.ETH_PORT, new GatewayCell(owner, CellType.ETH_PORT, new Key[] { gatewayKeys.getGatewayEthInterface()[i], gatewayKeys.getGatewayEthInterfaceRedundancy()[i], gatewayKeys.getGatewayAudioEthInterface()[i], gatewayKeys.getGatewayAudioEthInterfaceRedundancy()[i] }, 15));

            cells.put(CellType.ENABLE, new GatewayCell(owner, CellType.ENABLE, new Key[] { gatewayKeys.getGatewayEnable()[i], gatewayKeys.getGatewayAudioEnable()[i] }, 10));

            // Index i picks gateway i from every per-gateway key array; the network operation mode
            // key is the same for all entries.
            entries[i] =
				new GatewayEntry(owner,
						gatewayKeys.getNetworkOperationMode(),
						gatewayKeys.getGatewaySdiStatus()[i],
						gatewayKeys.getGatewayIpAddressStatus()[i],
						gatewayKeys.getGatewayIpRedundancyStatus()[i],
						gatewayKeys.getGatewayAudioEth1IpStatus()[i],
						gatewayKeys.getGatewayAudioEth2IpStatus()[i],
						cells);
            // Index 1 is the second element of the network ETH-enabled key array.
            entries[i].setNetworkEth2EnabledKey(gatewayKeys.getNetworkEthEnabled()[1]);
            entries[i].setOperationModeRedundancyString(gatewayKeys.getOperationModeRedundancyString());
            entries[i].setOperationModeAggregationString(gatewayKeys.getOperationModeAggregationString());
            // Added after the setters, so configuring the entry runs before gatewayListener is
            // attached.
            entries[i].addPropertyChangeListener(gatewayListener);
            // Headers are added once, from the first row, since every row has the same cell types
            // and widths. Widths 50,15,30,35,20,35,35,15,10 start at columns
            // 0,50,65,95,130,150,185,220,235 and fill the 245-column grid.
            if(i == 0) {
            	int colPos = 0;
            	for(GatewayCell c : cells.values()) {
            		add(c.getHeaderLabel(), new MTGridLayoutConstraint(2, colPos, 2, c.getCellWidth()));
            		colPos = colPos + c.getCellWidth();
            	}
            }
        }
    }

	public void setHiddenParts(Set<Hideable> hiddenPartNames) {
		// Set hidden parts..
		for(Hideable partName : hiddenPartNames) {
			// Only AES_67_STREAM_CONFIG is handled: it disables the audio part of every multi-key
			// cell in all 15 rows and stops at the first match. Other parts are ignored.
			if(partName.equals(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG)) {
				for(int i = 0; i < 15; i++) {
					entries[i].getCell(CellType.STREAM_ADDRESS).disableAudioStreams();
					entries[i].getCell(CellType.STREAM_PORT).disableAudioStreams();
					entries[i].getCell(CellType.IGMP_ADDRESS).disableAudioStreams();
					entries[i].getCell(CellType.FORMAT).disableAudioStreams();
					entries[i].getCell(CellType.ETH_PORT).disableAudioStreams();
					entries[i].getCell(CellType.ENABLE).disableAudioStreams();
				}
				// The return ends the scan, so the audio parts are disabled only once even if the
				// set holds more parts.
				return;
			}
		}
	}

    /**
     * Called by the dialog once all data has arrived.
     */
    public void setInitFinished(boolean finished) {
        // Only the ETH_PORT cells receive the init state.
        for(int i = 0; i < 15; i++)
        	entries[i].getCell(CellType.ETH_PORT).setInitFinished(finished);
    }

    /**
     * Package-private; run by applyListener and by the dialog's close prompt when the user answers
     * YES.
     */
    void save() {
    	for(int i = 0; i < 15; i++) {
			// A RemoteException is logged for that gateway, and the loop goes on with the
			// remaining entries.
			if(entries[i].isEdited() == true)
				try {
					entries[i].save();
				} catch (RemoteException e1) {
					// For gateway 3 this logs "Error saving Gateway[3] config" with the exception.
					log.error(String.format("Error saving Gateway[%d] config", i), e1);
				}
    	}
    }

    /**
     * Run by the Cancel button and by any close-prompt answer other than YES.
     */
    void cancel() {
    	for(int i = 0; i < 15; i++) {
			// Only edited entries are restored.
			if(entries[i].isEdited() == true)
					entries[i].restore();
    	}
    }

    /**
     * Read by the dialog's window listener to decide whether to prompt before closing.
     */
    boolean hasUnsavedChanges() {
    	// The Apply button's enabled state serves as the dirty flag, and gatewayListener keeps it
    	// in sync.
    	return applyButton.isEnabled();
    }

    private void initListeners() {
        applyListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                save();
            }
        };

        cancelListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        };

        gatewayListener = new PropertyChangeListener()
        {
            // The property name and values of the event are not examined; any change triggers the
            // rescan.
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Every change rescans all entries, so Apply and Cancel stay enabled while any
                // entry is still edited, not only the one that fired.
                for(GatewayEntry entry : entries)
                {
                    if(entry.isEdited())
                    {
                        applyButton.setEnabled(true);
                        cancelButton.setEnabled(true);
                        return;
                    }
                }

                applyButton.setEnabled(false);
                cancelButton.setEnabled(false);
            }
        };
    }

    @Override
    protected void registerInterests() {
    	super.registerInterests();
    	// The super call keeps the base class bindings; this adds a binding for the status key by
    	// name so its updates reach this panel.
    	owner.bindItem(new GenericProxyProcessor(LAST_COMMAND_STATUS.name(), new ProxyValueHandler()), LAST_COMMAND_STATUS.name(), null);
    }

    @Override
    protected void handleCardMessage(String key, Object value) {
    	// Keys other than the last command status are ignored here.
    	if(key.equals(LAST_COMMAND_STATUS.name())) {
            if (log.isInfoEnabled())
            	log.info("Last command status: " + value.toString());

			// "No error" clears the label; any other status is shown in bold red.
			lastCommandStatusLabel.setText("No error".equals(value.toString()) ? null : value.toString());
        }
    }

}
