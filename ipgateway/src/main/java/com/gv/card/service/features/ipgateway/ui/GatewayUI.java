/*
 * Builds a Swing panel for a gateway card with three parts: a grid of colored status fields, a
 * "Gateway Table" button that opens a GatewayConfigDialog, and a tabbed pane of I/O, OUT, decoder,
 * INPUT and System tabs. The constructor binds one ProxyProcessorImpl to the owner for every
 * relevant key, and each value arriving in newVal drives the rest of the panel. The rear type
 * renames fields and tabs. The TICO option and mode add status fields and show or hide the decoder
 * tabs. Status keys recolor fields, and enable keys enable tabs by position. When the panel stops
 * being displayable, the dialog is shut down.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.common.KmxRearGatewayId;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipgateway.util.GatewayState;
import com.gv.card.service.features.tico.util.TICOMode;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class GatewayUI extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(GatewayUI.class);

    /**
     * Base dialog title; getGatewayDialogTitle appends the slot to it once a slot number is known.
     */
    private final static String GATEWAY_CONFIG_DIALOG_TITLE_PREFIX = "Gateway - Config";

    /**
     * Tab titles used both when the tabs are first built and when updateTabAvailability re-adds
     * them.
     */
    private static final String DECODER1 = "DEC 1";
    private static final String DECODER2 = "DEC 2";
    private static final String INPUT = "INPUT";
    private static final String SYSTEM = "System";

    private final GatewayIOTabsInfo gatewayIOTabsInfo;

    /**
     * Passed unchanged to the AsynchronousInputUi that forms the INPUT tab.
     */
    private String gatewayInputDirectionValue;

    /**
     * Number of I/O tabs, the same value as ioCount; it bounds the direction keys bound in
     * createProxyListener and the selection fallback in enableIOTab.
     */
    private final int IO_TAB_COUNT;

    private Font FONT_TYPE = MTBeanConstants.fnt10;

    private GatewayKeys gatewayKeys;
    private ActionListener gatewayTableListener;
    private GatewayConfigDialog gatewayConfigDialog;

    private MTGenericPanelInterface owner;

    private JPanel out2Panel;

    private JPanel statusPanel;

    private JPanel tico1Panel;
    private JPanel tico2Panel;
    private JPanel inputPanel;
    private JPanel systemPanel;

    /**
     * One field per status id, appended in id order by getStatusRow, so a field's list position
     * equals its GatewayId id. The TICO fields at ids 11 and 12 exist only after addTicoStatuses
     * has run with the option activated.
     */
    private List<JTextField> gatewayStatusLabels = new ArrayList<JTextField>();
    /**
     * Set from the card option status value; it gates the TICO status fields, TICO coloring and
     * the decoder tabs.
     */
    private boolean ticoOptionActivated;
    private JPanel thePanel;
    /**
     * Dialog title cached on its first use after a slot number is set; later slot changes do not
     * alter it.
     */
    private String title;

    /**
     * -1 means no slot is known, and the dialog title then carries no slot suffix.
     */
    private int slotNumber = -1;

    /**
     * Enabled state by tab position, read by enableIOTab when it must move the selection; a
     * position with no entry counts as disabled.
     */
    private Map<Integer, Boolean> ioTabsEnable = new HashMap<Integer, Boolean>();

    private JTabbedPane allTabs;

    private final int ioMinIndex;
    private final int ioMaxIndex;
    private final int ioCount;

    private Set<Hideable> hiddenParts;

    private boolean[] ticoDecEnabled = new boolean[2];
    /**
     * Enabled flags by tab position, all true until UI_ENABLE_IO_TAB values arrive;
     * refreshTabEnable reapplies them after tabs are removed or re-added.
     */
    private boolean[] ioTabEnabled = new boolean[15];
    /**
     * Last received state for each TICO status id at or above TICO1_ENC, decoder ids included, so
     * changeTicoStatusLabels can recolor after a mode change without waiting for new status
     * values.
     */
    private Map<Integer, GatewayState> ticoState = new HashMap<Integer, GatewayState>();
    /**
     * Title and position of the last OUT tab as built, kept so that tab can be removed for a KMX
     * rear and restored later.
     */
    private String out2Title;
    private int out2Index;

    /**
     * Call order matters here. initListeners must run before initComponents, which attaches
     * gatewayTableListener to the button. initComponents also creates the dialog that addShutdown,
     * setHiddenParts and setAllDataArrived all use.
     */
    public GatewayUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys,
            GatewayIOTabsInfo gatewayIOTabsInfo, String gatewayInputDirectionValue) {
        this.gatewayKeys = gatewayKeys;
        this.owner = owner;
        this.gatewayInputDirectionValue = gatewayInputDirectionValue;
        this.ioMinIndex = gatewayIOTabsInfo.getIOMinIndex();
        this.ioMaxIndex = gatewayIOTabsInfo.getIOMaxIndex();
        this.gatewayIOTabsInfo = gatewayIOTabsInfo;
        this.IO_TAB_COUNT = gatewayIOTabsInfo.getNumberOfIO();
        this.ioCount = gatewayIOTabsInfo.getNumberOfIO();
        for (int i = 0; i < 2; i++) {
            ticoDecEnabled[i] = false;
        }
        for (int i = 0; i < 15; i++) {
            ioTabEnabled[i] = true;
        }

        createProxyListener();
        initListeners();
        initComponents();
        addShutdown();
    }

    /**
     * Stores the set and pushes it to the config dialog and to each GatewayIOPanel in the tab pane
     * at that moment; a tab that updateTabAvailability has taken out of the pane is not reached.
     */
    public void setHiddenParts(Set<Hideable> hiddenParts) {
        this.hiddenParts = hiddenParts;
        updateUIWithHiddenParts();
    }

    /**
     * Forwards to the dialog, which exists once the constructor has returned.
     */
    public void setAllDataArrived(boolean arrived) {
        gatewayConfigDialog.allDataArrived(arrived);
    }

    /**
     * Changes the dialog title only until the button is first pressed with a slot set, because the
     * title is then cached.
     */
    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    private void updateUIWithHiddenParts() {
        for (int i = 0; i < allTabs.getTabCount(); i++) {
            if (allTabs.getComponentAt(i) instanceof GatewayIOPanel) {
                GatewayIOPanel ioTab = (GatewayIOPanel) allTabs.getComponentAt(i);
                ioTab.setHiddenParts(hiddenParts);
            }
        }
        gatewayConfigDialog.setHiddenParts(hiddenParts);
    }

    private void initComponents() {
        setLayout(new MTGridLayout(20, 14));

        JPanel statusBorderedPanel = MTGenericPanel.createGroupPane(this, "Gateway Status", 1, 1, 0, 0, 4, 14);
        statusBorderedPanel.add(getStatusPanel(), new MTGridLayoutConstraint(0, 0, 1, 1));

        // Created before the button so the listener, which only shows the dialog, always has an
        // instance to show.
        gatewayConfigDialog = new GatewayConfigDialog(owner, GATEWAY_CONFIG_DIALOG_TITLE_PREFIX, gatewayKeys);
        JButton gatewayTableButton = new JButton("Gateway Table");
        gatewayTableButton.addActionListener(gatewayTableListener);
        add(gatewayTableButton, new MTGridLayoutConstraint(4, 11, 1, 3));

        add(getIOPanel(), new MTGridLayoutConstraint(5, 0, 15, 14));
    }

    private void addShutdown() {
        thePanel = this;
        addHierarchyListener(new HierarchyListener() {

            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                // The whole flag word is compared, so the check runs only for events whose flags
                // are exactly DISPLAYABILITY_CHANGED. Once the panel is no longer displayable, the
                // dialog is shut down.
                if (e.getChangeFlags() == HierarchyEvent.DISPLAYABILITY_CHANGED) {
                    if (!thePanel.isDisplayable()) {
                        gatewayConfigDialog.performShutdown();
                    }
                }
            }
        });
    }

    /**
     * Example: slot 3 yields "Gateway - Config [ slot: 3 ]", which is then cached in title and
     * reused on every later call.
     */
    private String getGatewayDialogTitle() {
        if (slotNumber != -1) {
            if (title == null) {
                title = GATEWAY_CONFIG_DIALOG_TITLE_PREFIX;
                title += String.format(" [ slot: %d ]", slotNumber);
            }

            return title;
        } else {
            return GATEWAY_CONFIG_DIALOG_TITLE_PREFIX;
        }
    }

    private void initListeners() {
        // Each press retitles, repacks and shows the same dialog instance, then brings it to the
        // front.
        gatewayTableListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                gatewayConfigDialog.setTitle(getGatewayDialogTitle());
                gatewayConfigDialog.pack();
                gatewayConfigDialog.setVisible(true);
                gatewayConfigDialog.requestFocus();
                gatewayConfigDialog.toFront();
                gatewayConfigDialog.repaint();
            }
        };
    }

    /**
     * All keys share one ProxyProcessorImpl, which tells them apart by key name in newVal.
     */
    private void createProxyListener() {
        ProxyProcessorListener proxyProcessor = new ProxyProcessorImpl();
        GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getCardOptionStatusTico().name(), proxyProcessor);
        owner.bindItem(pp, gatewayKeys.getCardOptionStatusTico().name(), null, false);

        pp = new GenericProxyProcessor(gatewayKeys.getTicoMode().name(), proxyProcessor);
        owner.bindItem(pp, gatewayKeys.getTicoMode().name(), null, false);

        pp = new GenericProxyProcessor(gatewayKeys.getRearType().name(), proxyProcessor);
        owner.bindItem(pp, gatewayKeys.getRearType().name(), null, false);

        for (int i = 0; i < gatewayKeys.getGatewayStatus().length; i++) {
            pp = new GenericProxyProcessor(gatewayKeys.getGatewayStatus()[i].name(), proxyProcessor);
            owner.bindItem(pp, gatewayKeys.getGatewayStatus()[i].name(), null, false);
        }

        // Direction keys are taken at offsets ioMinIndex to ioMinIndex + IO_TAB_COUNT - 1 of the
        // direction array, matching the I/O tabs built in getIOPanel.
        for (int i = 0; i < IO_TAB_COUNT; i++) {
            pp = new GenericProxyProcessor(gatewayKeys.getGatewayDirection()[i + ioMinIndex].name(), proxyProcessor);
            owner.bindItem(pp, gatewayKeys.getGatewayDirection()[i + ioMinIndex].name(), null, false);
        }

        for (int i = 0; i < 2; i++) {
            pp = new GenericProxyProcessor(gatewayKeys.getTicoDecoderEnable()[i].name(), proxyProcessor);
            owner.bindItem(pp, gatewayKeys.getTicoDecoderEnable()[i].name(), null, false);
        }

        // One enable key per tab position, for 15 positions, matching the length of ioTabEnabled.
        for (int i = 0; i < 15; i++) {
            pp = new GenericProxyProcessor(IpGatewayConstants.UI_ENABLE_IO_TAB[i].name(), proxyProcessor);
            owner.bindItem(pp, IpGatewayConstants.UI_ENABLE_IO_TAB[i].name(), null, false);
        }
    }

    private JPanel getStatusPanel() {
        statusPanel = new JPanel();
        statusPanel.setLayout(new MTGridLayout(21, 1));

        // The three rows hold ids 0-1, 2-8 and 9-10; the TICO row with ids 11-12 is added only
        // while the option is active.
        if (gatewayKeys.getGatewayStatus() != null) {
            statusPanel.add(getStatusRow(0, 2), new MTGridLayoutConstraint(1, 0, 4, 1));
            statusPanel.add(getStatusRow(2, 7), new MTGridLayoutConstraint(6, 0, 4, 1));
            statusPanel.add(getStatusRow(9, 2), new MTGridLayoutConstraint(11, 0, 4, 1));
            addTicoStatuses();
        }

        return statusPanel;
    }

    private void addTicoStatuses() {
        // A repeat call is harmless: getStatusRow returns null once the fields for id 11 exist, so
        // the TICO row is added at most once.
        if (ticoOptionActivated) {
            JPanel ticoRow = getStatusRow(11, 2);
            if (ticoRow == null) {
                return;
            }
            statusPanel.add(ticoRow, new MTGridLayoutConstraint(16, 0, 4, 1));
            statusPanel.revalidate();
            statusPanel.repaint();
            revalidate();
            repaint();
        }
    }

    /**
     * Builds one row of read-only status fields for ids startIndex to startIndex + columns - 1 and
     * appends each field to gatewayStatusLabels. It returns null instead of a row when the list
     * already holds an entry at the current id, so no id gets two fields.
     */
    private JPanel getStatusRow(int startIndex, int columns) {
        JPanel row = new JPanel();
        row.setLayout(new MTGridLayout(1, 57));

        int i = startIndex;
        int colPosition = 1;
        while (i < startIndex + columns) {
            // labels already created for this row
            if (gatewayStatusLabels.size() > i) {
                return null;
            }
            JTextField textField = new JTextField();
            textField.setOpaque(true);
            textField.setBorder(BorderFactory.createEmptyBorder());
            textField.setHorizontalAlignment(SwingConstants.CENTER);
            textField.setFont(textField.getFont().deriveFont(Font.BOLD));
            textField.setEditable(false);
            gatewayStatusLabels.add(textField);
            // Default name; updateRear may later replace it with a KMX name or hide the field.
            textField.setText(GatewayId.getNameForId(i));
            row.add(textField, new MTGridLayoutConstraint(0, colPosition, 1, 7));

            i++;
            // Each field spans 7 of the 57 columns, with a one-column gap between fields. For the
            // 7-field row the fields start at columns 1, 9, …, 49, and the last one ends at column
            // 55.
            colPosition += 8;
        }

        return row;
    }

    private JPanel getIOPanel() {
        JPanel ioPanel = new JPanel();
        ioPanel.setLayout(new MTGridLayout(1, 1));

        allTabs = new JTabbedPane();
        allTabs.setFont(FONT_TYPE);

        String IO = "I/O ";
        // I/O tabs are titled with the index minus one; for example, index 2 gives "I/O 1".
        for (int i = ioMinIndex; i < ioMinIndex + ioCount; i++) {
            GatewayIOPanel ioTab = new GatewayIOPanel(owner, gatewayKeys, i);
            allTabs.addTab(IO + (i - 1), ioTab);
        }

        String OUT = "OUT ";
        // The remaining indexes up to ioMaxIndex become OUT tabs titled with the index minus
        // eight; for example, index 9 gives "OUT 1".
        for (int i = ioMinIndex + ioCount; i <= ioMaxIndex; i++) {
            GatewayIOPanel ioTab = new GatewayIOPanel(owner, gatewayKeys, i);
            allTabs.addTab(OUT + (i - 8), ioTab);
        }

        for (int i = 0; i < IO_TAB_COUNT; i++) {
            ioTabsEnable.put(i, true);
        }

        // Captured before the decoder, INPUT and System tabs are added, so it refers to the last
        // OUT tab.
        out2Index = allTabs.getComponentCount() - 1;
        out2Title = allTabs.getTitleAt(out2Index);
        out2Panel = (JPanel) allTabs.getComponentAt(out2Index);

        // The two decoder panels use indexes three and four past ioMaxIndex.
        final int firstTicoIndex = ioMaxIndex + 3;
        final int secondTicoIndex = ioMaxIndex + 4;

        tico1Panel = new GatewayIOPanel(owner, gatewayKeys, firstTicoIndex);
        allTabs.addTab(DECODER1, tico1Panel);
        tico2Panel = new GatewayIOPanel(owner, gatewayKeys, secondTicoIndex);
        allTabs.addTab(DECODER2, tico2Panel);

        inputPanel = new AsynchronousInputUi(owner, gatewayKeys, gatewayIOTabsInfo, gatewayInputDirectionValue);
        allTabs.addTab(INPUT, inputPanel);

        systemPanel = new SystemSettingsUI(owner, gatewayKeys);
        allTabs.addTab(SYSTEM, systemPanel);

        ioPanel.add(allTabs, new MTGridLayoutConstraint(0, 0, 1, 1));

        return ioPanel;
    }

    /**
     * When the selected tab is disabled, the selection moves to the next position if that tab is
     * enabled, and otherwise to position IO_TAB_COUNT, the first tab after the I/O tabs as built.
     * For example, with IO_TAB_COUNT 8, disabling selected tab 3 selects tab 4 if it is enabled,
     * else tab 8; disabling tab 7 selects tab 8.
     */
    private void enableIOTab(int index, boolean enable) {
        allTabs.setEnabledAt(index, enable);
        ioTabsEnable.put(index, enable);

        if (!enable && allTabs.getSelectedIndex() == index) {
            int newIndex = index < IO_TAB_COUNT - 1 ? index + 1 : IO_TAB_COUNT;
            if (ioTabsEnable.get(newIndex) == null || !ioTabsEnable.get(newIndex)) {
                newIndex = IO_TAB_COUNT;
            }
            allTabs.setSelectedIndex(newIndex);
        }
    }

    /**
     * Removes and re-adds the trailing tabs so their order stays fixed. A missing OUT tab is
     * appended first, and the decoder tabs (when shown), INPUT and System then follow it.
     */
    private void updateTabAvailability() {
        if (IpGatewayConstants.isKMXRear(rearId)) {
            allTabs.remove(out2Panel);
        } else {
            // While the OUT tab is absent, another tab sits at out2Index, so the title check
            // detects the removal and prevents a second copy from being added.
            if (!out2Title.equals(allTabs.getTitleAt(out2Index))) {
                allTabs.add(out2Title, out2Panel);
            }
        }

        allTabs.remove(tico1Panel);
        allTabs.remove(tico2Panel);
        allTabs.remove(inputPanel);
        allTabs.remove(systemPanel);

        // A null mode, before any mode value has arrived, also passes the NO_TICO test, so an
        // activated option shows the decoder tabs.
        if (ticoOptionActivated && !TICOMode.NO_TICO.equals(ticoMode)) {
            allTabs.add(DECODER1, tico1Panel);
            allTabs.add(DECODER2, tico2Panel);
            allTabs.add(INPUT, inputPanel);
            allTabs.add(SYSTEM, systemPanel);
        } else {
            allTabs.add(INPUT, inputPanel);
            allTabs.add(SYSTEM, systemPanel);
        }

        // Enable flags are per position, so reapplying them after the removals makes each flag
        // apply to whichever tab now sits at that position.
        refreshTabEnable();
        revalidate();
        repaint();
    }

    private void refreshTabEnable() {
        for (int i = 0; i < allTabs.getTabCount(); i++) {
            enableIOTab(i, ioTabEnabled[i]);
        }
    }

    /**
     * Only the two fields at TICO1_ENC and TICO2_ENC are shown, and the mode decides whether each
     * shows its encoder or decoder state. Both are first reset to the panel background, so a field
     * with no stored state shows no status color.
     */
    private void changeTicoStatusLabels() {
        if (!ticoOptionActivated || ticoMode == null) {
            return;
        }

        gatewayStatusLabels.get(GatewayId.TICO1_ENC.getId()).setBackground(getBackground());
        gatewayStatusLabels.get(GatewayId.TICO2_ENC.getId()).setBackground(getBackground());

        switch (ticoMode) {
            case ENCODER_ENCODER:
                GatewayState state = ticoState.get(GatewayId.TICO1_ENC.getId());
                if (state != null) {
                    gatewayStatusLabels.get(GatewayId.TICO1_ENC.getId()).setBackground(getStateColor(state));
                }
                state = ticoState.get(GatewayId.TICO2_ENC.getId());
                if (state != null) {
                    gatewayStatusLabels.get(GatewayId.TICO2_ENC.getId()).setBackground(getStateColor(state));
                }
                break;
            case ENCODER_DECODER:
                state = ticoState.get(GatewayId.TICO1_ENC.getId());
                if (state != null) {
                    gatewayStatusLabels.get(GatewayId.TICO1_ENC.getId()).setBackground(getStateColor(state));
                }
                // In ENCODER_DECODER the second field shows the TICO2 decoder state.
                state = ticoState.get(GatewayId.TICO2_DEC.getId());
                if (state != null) {
                    gatewayStatusLabels.get(GatewayId.TICO2_ENC.getId()).setBackground(getStateColor(state));
                }
                break;
            case DECODER_DECODER:
                state = ticoState.get(GatewayId.TICO1_DEC.getId());
                if (state != null) {
                    gatewayStatusLabels.get(GatewayId.TICO1_ENC.getId()).setBackground(getStateColor(state));
                }
                state = ticoState.get(GatewayId.TICO2_DEC.getId());
                if (state != null) {
                    gatewayStatusLabels.get(GatewayId.TICO2_ENC.getId()).setBackground(getStateColor(state));
                }
                break;
            // With TICO off, both fields are forced to the inactive color whatever states are
            // stored.
            case NO_TICO:
                gatewayStatusLabels.get(GatewayId.TICO1_ENC.getId()).setBackground(getStateColor(GatewayState.INACTIVE));
                gatewayStatusLabels.get(GatewayId.TICO2_ENC.getId()).setBackground(getStateColor(GatewayState.INACTIVE));
                break;
            default:
                log.warn("[changeTicoStatusLabels] unsupported TICO Mode: " + ticoMode.getName());
                break;
        }
    }

    /**
     * index is the key's position in getGatewayStatus and is used directly as the field index and
     * GatewayId id, so that array must follow id order. TICO ids are dropped while the option is
     * off. Ids at or above TICO1_ENC are stored and drawn through changeTicoStatusLabels rather
     * than colored here.
     */
    private void handleStatusColor(int index, String status) {
        if (GatewayId.isTicoId(index) && !ticoOptionActivated) {
            return;
        }
        GatewayState state = GatewayState.toEnum(status);
        if (index >= GatewayId.TICO1_ENC.getId()) {
            ticoState.put(index, state);
            changeTicoStatusLabels();
            return;
        }

        JTextField statusLabel = gatewayStatusLabels.get(index);
        if (statusLabel != null) {
            statusLabel.setBackground(getStateColor(GatewayState.toEnum(status)));
        }
    }

    /**
     * A null state gives a null color, which makes the field take its parent's background; any
     * state other than OK and ERROR shows as inactive.
     */
    private Color getStateColor(GatewayState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case OK:
                return ColorUtil.OK;
            case ERROR:
                return ColorUtil.ERROR;
            default:
                return ColorUtil.INACTIVE;
        }
    }

    /**
     * Both stay null until the first value of their key arrives.
     */
    private String rearId;
    private TICOMode ticoMode;

    /**
     * Repeated values are ignored. Switching to a KMX rear renames fields 0 to ioMaxIndex with KMX
     * names and hides each field that has none. Switching away from a KMX rear restores the
     * default names and visibility. A change between two non-KMX rears only stores the new id.
     */
    private void updateRear(String newRearId) {
        if (newRearId.equals(rearId)) {
            return;
        }

        if (IpGatewayConstants.isKMXRear(newRearId)) {
            for (int i = 0; i <= ioMaxIndex; i++) {
                String name = KmxRearGatewayId.getNameForId(i);
                if (name != null) {
                    gatewayStatusLabels.get(i).setText(name);
                    if (i >= 2) {
                        // Status ids from 2 upward map to tab positions from 0; for example, id 2
                        // renames tab 0.
                        allTabs.setTitleAt(i - 2, name);
                    }

                } else {
                    gatewayStatusLabels.get(i).setVisible(false);
                }
            }
        } else if (IpGatewayConstants.isKMXRear(rearId)) {
            int i = 0;
            for (i = 0; i <= ioMaxIndex; i++) {
                String name = GatewayId.getNameForId(i);
                gatewayStatusLabels.get(i).setText(name);
                gatewayStatusLabels.get(i).setVisible(true);
                if (i >= 2) {
                    allTabs.setTitleAt(i - 2, name);
                }
            }
        }
        rearId = newRearId;
        revalidate();
        repaint();
    }

    /**
     * Receives every bound key's value and routes it by key name; rear, option and mode changes
     * each end by rebuilding tab availability.
     */
    private class ProxyProcessorImpl implements ProxyProcessorListener {
        @Override
        public void newVal(String key, Object newValue) {
            if (key == null) {
                return;
            }

            if (key.equals(gatewayKeys.getRearType().name())) {
                updateRear(newValue.toString());
                updateTabAvailability();
            } else if (key.equals(gatewayKeys.getCardOptionStatusTico().name())) {
                // Activation is recognized only by this exact text; any other value turns the
                // option off.
                ticoOptionActivated = newValue.equals("TICO activated");
                addTicoStatuses();
                // addTicoStatuses runs first so the TICO fields exist before any later status or
                // mode update colors them.
                updateTabAvailability();
            } else if (key.equals(gatewayKeys.getTicoMode().name())) {
                ticoMode = TICOMode.toEnum((String) newValue);
                changeTicoStatusLabels();
                updateTabAvailability();
            } else {
                // Status keys are matched by array position, which becomes the field index in
                // handleStatusColor.
                for (int i = 0; i < gatewayKeys.getGatewayStatus().length; i++) {
                    if (gatewayKeys.getGatewayStatus()[i].name().equals(key)) {
                        handleStatusColor(i, (String) newValue);
                        return;
                    }
                }

                for (int i = 0; i < 15; i++) {
                    // Enable values for positions at or beyond the current tab count are neither
                    // stored nor applied.
                    if (IpGatewayConstants.UI_ENABLE_IO_TAB[i].name().equals(key)
                            && i < allTabs.getTabCount()) {
                        ioTabEnabled[i] = (Boolean) newValue;
                        enableIOTab(i, ioTabEnabled[i]);
                        return;
                    }
                }
            }

            log.info("[newVal] Unknown key= " + key);
        }

        @Override
        public void newInfo(String key, Object val) {

        }
    }
}
