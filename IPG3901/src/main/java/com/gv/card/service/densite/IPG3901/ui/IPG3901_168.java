/*
 * Builds the Swing control panel for an IP gateway card: a column of tab buttons, each opening one
 * or more sub-pages, plus a header that holds a status dashboard and the selected tab's title.
 * initComponents runs the setup methods in a fixed order. Each one inserts its button at a preset
 * row and fills that button's panels with feature widgets bound to keys from the constants class.
 * A proxy listener reacts to two card values: the TICO option status, which enables or disables
 * the TICO tab, and the firmware version string, which chooses the parts of the gateway and PTP
 * views to hide. The GatewayKeys object built at startup carries labels and key constants into the
 * GatewayPanel, which also gets the card's slot from the directory node and a data-arrived flag
 * once init has run.
 */
package com.gv.card.service.densite.IPG3901.ui;

import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.densite.IPG3901.internal.ui.AdditionalCardInfoPanel;
import com.gv.card.service.densite.IPG3901.internal.ui.CardFactoryPresetsPanel;
import com.gv.card.service.densite.IPG3901.internal.ui.GatewayPanel;
import com.gv.card.service.densite.IPG3901.internal.ui.IPGHiddenParts;
import com.gv.card.service.densite.IPG3901.internal.ui.NetworkConfigurationPanel;
import com.gv.card.service.densite.IPG3901.internal.ui.TestPanel;
import com.gv.card.service.features.cardoptions.ui.CardOptionsFeatureUI;
import com.gv.card.service.features.cardoptions.util.CardOption;
import com.gv.card.service.features.cardoptions.util.CardOptionFactory;
import com.gv.card.service.features.cardoptions.util.CardOptionType;
import com.gv.card.service.features.cardoptions.util.UndefinedCardOptionException;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.healthmonitoring.common.HealthMonitoringConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.AudioLinkStatus;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.manualcontrol.common.ManualControlConstants;
import com.gv.card.service.features.ptp.common.PtpConstants;
import com.gv.card.service.features.ptp.ui.PtpUI;
import com.gv.card.service.features.reference.common.ReferenceConstants;
import com.gv.card.service.features.reference.ui.ReferencePanel;
import com.gv.card.service.features.technicalsupport.ui.TechnicalSupportUI;
import com.gv.card.service.features.testpattern.common.TestPatternConstants;
import com.gv.card.service.features.tico.ui.TICOCodecUI;
import com.gv.card.service.features.tico.ui.TICOEnableUI;
import com.gv.card.service.features.tico.ui.TICOModeUI;
import com.gv.card.service.features.tico.ui.TICOVPIDFormatUI;
import com.miranda.densite.ui.widgets.Dashboard;
import com.miranda.densite.ui.widgets.DashboardItem;
import com.miranda.densite.ui.widgets.DashboardStatusItem;
import com.miranda.densite.ui.widgets.DashboardStatusItem.DashboardItemStateMetaData;
import com.miranda.densite.ui.widgets.services.ImageStore;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.jiniLookup.DirectoryNode;
import com.miranda.icontrol.panel.MultiMenuCollapsablePanel2;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.*;
import static com.miranda.densite.ui.widgets.DashboardStatusItem.DashboardItemState.ERROR;
import static com.miranda.densite.ui.widgets.DashboardStatusItem.DashboardItemState.NONE;
import static com.miranda.densite.ui.widgets.DashboardStatusItem.DashboardItemState.OK;
import static com.miranda.densite.ui.widgets.DashboardStatusItem.DashboardItemState.WARNING;

/**
 * User Interface for the IPG-3901
 */
public class IPG3901_168 extends MultiMenuCollapsablePanel2 {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(IPG3901_168.class);

    /**
     * Fixed panel size in pixels, applied in initComponents through setSize.
     */
    private static final int PANEL_WIDTH = 709;
    private static final int PANEL_HEIGHT = 710;
    /**
     * Row counts passed to initCollapseableLayout; DASH_ROWS is also the height the header panel
     * takes inside the right panel.
     */
    private static final int DASH_ROWS = 3;
    private static final int CONTENT_ROWS = 30;
    private static final int TAB_ROWS = 20;
    /**
     * Grid size of the Info sub-page: a fine 100 by 100 grid in which both the card info panel and
     * addInfoTab's panel are placed by cell offsets.
     */
    private static final int INFO_PAGE_ROWS = 100;
    private static final int INFO_PAGE_COLS = 100;

    /**
     * Rows in the tab column where each button or box is inserted, all given as offsets from the
     * gateway row, and all must stay below TAB_ROWS (20). The current preset box starts at row 18
     * and spans two rows, so it ends on row 19, the last row available.
     */
    private static final int TAB_ROW_GATEWAY = 0;
    private static final int TAB_ROW_NETWORK_CONFIG = TAB_ROW_GATEWAY + 1;
    private static final int TAB_ROW_TICO = TAB_ROW_GATEWAY + 2;
    private static final int TAB_ROW_REFERENCE = TAB_ROW_GATEWAY + 3;
    private static final int TAB_ROW_TEST = TAB_ROW_GATEWAY + 12;
    private static final int TAB_ROW_OPTIONS = TAB_ROW_GATEWAY + 14;
    private static final int TAB_ROW_FACTORY = TAB_ROW_GATEWAY + 15;
    private static final int TAB_ROW_ALARMS = TAB_ROW_GATEWAY + 16;
    private static final int TAB_ROW_INFO = TAB_ROW_GATEWAY + 17;
    private static final int TAB_CURRENT_PRESET = TAB_ROW_GATEWAY + 18;

    /**
     * Button captions; NAME_CURRENT_PRESET is used instead as the title label of the preset box.
     */
    private static final String NAME_GATEWAY = "Gateway";
    private static final String NAME_NETWORK_CONFIG = "Network";
    private static final String NAME_TICO = "TICO";
    private static final String NAME_REFERENCE = "Reference";
    private static final String NAME_TEST = "Test";
    private static final String NAME_OPTIONS = "Options";
    private static final String NAME_FACTORY = "Factory/Presets";
    private static final String NAME_INFO = "Info";
    private static final String NAME_CURRENT_PRESET = "Current Preset";

    /**
     * Buttons kept for later use: the TICO button is enabled from the option status, the reference
     * button's pane can have its PTP sub-tab disabled, and the info button is selected by
     * showInfoTab. Each stays null if its setup method threw.
     */
    private AccessButton buttonNetworkConfig;
    private AccessButton buttonTico;
    private AccessButton buttonReference;
    private AccessButton buttonTest;
    private AccessButton buttonOptions;
    private AccessButton buttonFactoryPresets;
    private AccessButton buttonInfo;

    // Panel View Keys
    private GatewayKeys gatewayKeys;
    /**
     * Looks up, by firmware version, which parts of the gateway and PTP views to hide.
     */
    private IPGHiddenParts ipgHiddenParts;

    // Tab Panels

    //Dashboard
    private Dashboard dashboard;

    //Tab Name
    protected JLabel selectedTabTitle;

    // Network Config. panel
    private NetworkConfigurationPanel networkConfigTabPanel;

    // Reference Selection panel
    private ReferencePanel referenceSelectionTabPanel;

    // PTP (Reference panel)
    private PtpUI ptpTabPanel;

    // Test panel
    private TestPanel testPatternTabPanel;

    // Factory/Presets panel
    private CardFactoryPresetsPanel globalPresetsPanel;

    // Info. Tab
    private JPanel infoTabPanel;
    private JPanel technicalSupportPanel;

    // Status Panel
    private GatewayPanel gatewayPanel;

    /**
     * Last firmware version string received from the card; it holds the not-defined value until
     * the dfirmVer key reports a version.
     */
    private String firmwareVersion = IPG3901Constants.FirmwareVersion.NOT_DEFINED.getVersionString();

    public String getPanelVersion() {
        return "2.20";
    }

    @Override
    public void removeConfigPanel() {
        super.removeConfigPanel();
    }

    /**
     * New tab selected - shows its name in the title label.
     */
    protected void tabSelected(AccessButton button) {
        // A null button is logged and ignored; a button with no selected text leaves the previous
        // title in place.
        if (button == null) {
            log.warn("tabSelected - Null tab button.");
            return;
        }
        String txt = button.getSelectedText();
        if (txt != null) {
            selectedTabTitle.setText(txt);
        }
    }

    @Override
    public void init(Object obj) {
        // The superclass init runs first. The data-arrived notices are queued on the Swing event
        // thread, so they run after the current event completes, and only when a proxy exists.
        super.init(obj);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (proxy != null) {
                    notifyAllDataArrived();
                    // The gateway panel is null if its setup failed, so it is checked before being
                    // told that all data has arrived.
                    if(gatewayPanel != null){
                        gatewayPanel.setAllDataArrived(true);
                    }
                }
            }
        });
    }

    private void createProxyListener(){
        // A single handler instance serves both bound keys and tells them apart by key name in
        // newVal.
        ProxyValueHandler proxyHandler = new ProxyValueHandler();

        GenericProxyProcessor pp = new GenericProxyProcessor("dfirmVer", proxyHandler);
        bindItem(pp, "dfirmVer", null, false);

        // The TICO option status key decides whether the TICO tab button is enabled.
        pp = new GenericProxyProcessor(CARD_OPTION_STATUS_TICO.name(), proxyHandler);
        bindItem(pp, CARD_OPTION_STATUS_TICO.name(), null);
    }

    protected void initComponents() {
        // newVal uses buttonTico, gatewayPanel and buttonReference, and those fields are only
        // assigned by the setup steps that follow this binding.
        createProxyListener();
        setSize(PANEL_WIDTH, PANEL_HEIGHT);
        initCollapseableLayout(TAB_ROWS, CONTENT_ROWS, 1, DASH_ROWS, 17,
                new double[]{15, 15, 5, 83},
                new boolean[]{true, false, true, false});

        // setupDashboardAndTitle replaces this label; the one created there is the label placed in
        // the header and written by tabSelected.
        selectedTabTitle = new JLabel();
        selectedTabTitle.setHorizontalAlignment(JLabel.CENTER);

        // gatewayKeys is still null at this point, so getGatewayKeys creates a fresh object. It
        // must be built before setupGateway, which hands it to the GatewayPanel.
        gatewayKeys = getGatewayKeys();
        ipgHiddenParts = new IPGHiddenParts();

        // Each setup step has its own try block, so a page that throws is logged and the steps
        // after it still run.
        try {
            setupDashboardAndTitle();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup dashboard", ex);
        }

        try {
            setupGateway();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Gateway Config page", ex);
        }

        try {
            setupNetworkConfigPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Network Config panel", ex);
        }

        try {
            setupTicoPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup TICO panel", ex);
        }

        try {
            setupReferencePanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Reference Config panel", ex);
        }

        try {
            setupTestPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Test panel", ex);
        }

        try {
            setupOptionsPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Options panel", ex);
        }

        try {
            setupFactoryPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Factory/Presets panel", ex);
        }

        try {
            setupAlarmsPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Alarm Config. panel", ex);
        }

        try {
            setupInfoPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup Info page", ex);
        }

        try {
            setupCurrentPresetPanel();
        } catch (Exception ex) {
            log.error("initComponents - failed to setup current preset", ex);
        }

        // The title starts with the text of the first entry in the inherited button array;
        // tabSelected tolerates a null entry.
        tabSelected(buttons[0]);
    }

    /**
     * @return the dashboard
     */
    public Dashboard getDashboard() {
        // Created lazily, so setupDashboardAndTitle and setHiddenParts work on the same instance.
        if(dashboard == null){
            dashboard = new Dashboard();
        }
        return dashboard;
    }

    private GatewayKeys getGatewayKeys(){
        // Reuses the existing keys object when there is one and otherwise creates it. In both
        // cases every label, audio link status and key is set again, so calling this twice gives
        // the same settings.
        GatewayKeys keys = this.gatewayKeys ;
        if(keys == null){
            keys = new GatewayKeys();
        }
        keys.setOkStatus("Ok");
        keys.setErrorStatus("Error");
        // Each AudioLinkStatus pairs a value as reported by the card with the text to display and
        // a status level; the not-in-range text uses HTML to break over two lines.
        List<AudioLinkStatus> audioLinkStatuses = new ArrayList();
        audioLinkStatuses.add(new AudioLinkStatus("In range","In Range",AudioLinkStatus.STATUS.OK));
        audioLinkStatuses.add(new AudioLinkStatus("Not in range","<html><center>Not <br>In Range</center></html>",AudioLinkStatus.STATUS.ERROR));
        audioLinkStatuses.add(new AudioLinkStatus("N/A","N/A",AudioLinkStatus.STATUS.NA));
        keys.setAudioLinkStatuses(audioLinkStatuses);
        keys.setOperationModeRedundancyString("Redundancy");
        keys.setOperationModeAggregationString("Aggregation");
        keys.setSkewWarningMessage("<html>Warning: In Syntonize mode,  <br> AES-67 redundancy is not possible. </html>");

        // The setters can be chained because each returns the keys object. Every call maps one
        // gateway field to its key constant from IPG3901Constants, and the GatewayPanel receives
        // all of them through this object.
        keys.setRearType(REAR_TYPE)
        .setCardOptionStatusTico(CARD_OPTION_STATUS_TICO)
        .setTicoMode(TICO_MODE)
        .setTicoEncoderEnable(TICO_ENCODER_ENABLE)
        .setTicoDecoderEnable(TICO_DECODER_ENABLE)
        .setNetworkOperationMode(NETWORK_OPERATION_MODE)
        .setGatewayStatus(GATEWAY_STATUS)
        .setGatewayName(GATEWAY_NAME)
        .setGatewayDirection(GATEWAY_DIRECTION)
        .setGatewayIpAddress(GATEWAY_IP_ADDRESS)
        .setGatewayIpPort(GATEWAY_IP_PORT)
        .setGatewayIpAddressRedundancy(GATEWAY_IP_ADDRESS_REDUNDANCY)
        .setGatewayIpPortRedundancy(GATEWAY_IP_PORT_REDUNDANCY)
        .setGatewayEthInterface(GATEWAY_ETH_INTERFACE)
        .setGatewayEthInterfaceRedundancy(GATEWAY_ETH_INTERFACE_REDUNDANCY)
        .setGatewayActiveStreams(GATEWAY_ACTIVE_STREAMS)
        .setGatewayVideoFormat(GATEWAY_VIDEO_FORMAT)
        .setGatewaySdiStatus(GATEWAY_SDI_STATUS)
        .setGatewayIpStatus(GATEWAY_IP_STATUS)
        .setGatewayIpRedundancyStatus(GATEWAY_IP_REDUNDANCY_STATUS)
        .setSystemLastCommandStatus(SYSTEM_LAST_COMMAND_STATUS)
        .setGatewayEnable(GATEWAY_ENABLE)
        .setGatewayIgmpAddress(GATEWAY_IGMP_ADDRESS)
        .setGatewayIgmpRedundancyAddress(GATEWAY_IGMP_REDUNDANCY_ADDRESS)
        .setGatewayVideoTransportMode(GATEWAY_VIDEO_TRANSPORT_MODE)
        .setSystemOutputErrorColorFill(SYSTEM_OUTPUT_ERROR_COLOR_FILL)
        .setGatewayAudioEnable(GATEWAY_AUDIO_ENABLE)
        .setGatewayAudioEthInterface(GATEWAY_AUDIO_ETH_INTERFACE)
        .setGatewayAudioEthInterfaceRedundancy(GATEWAY_AUDIO_ETH_INTERFACE_REDUNDANCY)
        .setGatewayAudioIpAddress(GATEWAY_AUDIO_IP_ADDRESS)
        .setGatewayAudioIpAddressRedundancy(GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY)
        .setGatewayAudioIpPort(GATEWAY_AUDIO_IP_PORT)
        .setGatewayAudioIpPortRedundancy(GATEWAY_AUDIO_IP_PORT_REDUNDANCY)
        .setGatewayAudioIgmpAddress(GATEWAY_AUDIO_IGMP_ADDRESS)
        .setGatewayAudioIgmpRedundancyAddress(GATEWAY_AUDIO_IGMP_REDUNDANCY_ADDRESS)
        .setGatewayAudioProfile(GATEWAY_AUDIO_PROFILE)
        .setGatewayAudioEth1Latency(GATEWAY_AUDIO_ETH1_LATENCY)
        .setGatewayAudioEth2Latency(GATEWAY_AUDIO_ETH2_LATENCY)
        .setGatewayAudioLinkInRange(GATEWAY_AUDIO_LINK_IN_RANGE)
        .setGatewayAudioRedundancyStatus(GATEWAY_AUDIO_REDUNDANCY_STATUS)
        .setGatewayAudioEth1Error(GATEWAY_AUDIO_ETH1_ERROR)
        .setGatewayAudioEth2Error(GATEWAY_AUDIO_ETH2_ERROR)
        .setGatewayAudioOutputError(GATEWAY_AUDIO_OUTPUT_ERROR)
        .setGatewayAudioResetError(GATEWAY_AUDIO_RESET_ERROR)
        .setGatewayAudioLinkOffset(GATEWAY_AUDIO_LINK_OFFSET)
        .setGatewayAudioAlignmentMode(GATEWAY_AUDIO_ALIGNMENT_MODE)
        .setGatewayAudioSyntonize(GATEWAY_AUDIO_SYNTONIZE)
        .setGatewayOutputTiming(GATEWAY_OUTPUT_TIMING)
        .setGatewayVideoEth1Timing(GATEWAY_VIDEO_ETH1_INPUT_TIMING)
        .setGatewayVideoEth2Timing(GATEWAY_VIDEO_ETH2_INPUT_TIMING)
        .setGatewayOutputExtraFrames(GATEWAY_OUTPUT_EXTRA_FRAMES)
        .setGatewayVideoLinkOffsetMeasure(GATEWAY_VIDEO_LINK_OFFSET_MEASURE)
        .setGatewayVideoLinkOffsetMeasureValid(GATEWAY_VIDEO_LINK_OFFSET_MEASURE_VALID)
        .setGatewayOutputTimingNanoseconds(GATEWAY_OUTPUT_TIMING_NANOSECONDS)
        .setGatewayOutputTimingLines(GATEWAY_OUTPUT_TIMING_LINES)
        .setGatewayOutputTimingLinesNanosecondsValid(GATEWAY_OUTPUT_TIMING_LINES_NANOSECONDS_VALID)
        .setGatewayVideoResetError(GATEWAY_VIDEO_RESET_ERROR)
        .setGatewayVideoEth1Error(GATEWAY_VIDEO_ETH1_ERROR)
        .setGatewayVideoEth2Error(GATEWAY_VIDEO_ETH2_ERROR)
        .setGatewayVideoOutputError(GATEWAY_VIDEO_OUTPUT_ERROR)
        .setGatewayVideoRedundancyStatus(GATEWAY_VIDEO_REDUNDANCY_STATUS)
        .setGatewayAudioEth1IpStatus(GATEWAY_AUDIO_ETH1_IP_STATUS)
        .setGatewayAudioEth2IpStatus(GATEWAY_AUDIO_ETH2_IP_STATUS)
        .setNetworkEthEnabled(NETWORK_ETH_ENABLED)
        .setGatewayAudioEth1LatencyValid(GATEWAY_AUDIO_ETH1_LATENCY_VALID)
        .setGatewayAudioEth2LatencyValid(GATEWAY_AUDIO_ETH2_LATENCY_VALID)
        .setGatewayVideoAsync(GATEWAY_VIDEO_ASYNCHRONOUS)

        .setQosDscpSmpte2022(SYSTEM_QOS_DSCP_SMPTE2022)
        .setQosDscpAes67(SYSTEM_QOS_DSCP_AES67)
        .setMaxTxGateways(MAX_TX_GATEWAY)
        .setMaxRxGateways(MAX_RX_GATEWAY)
        .setDef3gVideoFormat(SYSTEM_DEF_3G_VIDEO_FORMAT)
        .setDefHdVideoFormat(SYSTEM_DEF_HD_VIDEO_FORMAT)
        .setEnableAudioRtpTimestampSkew(SYSTEM_AUDIO_TIMESTAMP_SKEW)
        ;

        return keys;
    }

    /**
     * Setup a panel containing: 1 - a title panel with the name of the
     * currently selected tab. 2 - The dashboard components.
     */
    private void setupDashboardAndTitle() {
        try {
            // Creates the title label that tabSelected writes to and places it in rows 7 and 8 of
            // a nine-row, one-column header grid.
            selectedTabTitle = new JLabel();
            selectedTabTitle.setHorizontalAlignment(JLabel.CENTER);
            JPanel headerPanel = new JPanel();
            int rows = 9;
            int cols = 1;
            headerPanel.setLayout(new MTGridLayout(rows, cols));

            headerPanel.add(selectedTabTitle, new MTGridLayoutConstraint(7, 0, 2, 1));
            // The header occupies the first DASH_ROWS (3) rows of the inside right panel.
            addInsideRightPanel(headerPanel, new MTGridLayoutConstraint(0, 0, DASH_ROWS, 1));

            Dashboard dash = getDashboard();
            // The dashboard fills rows 0 to 6 of the header, above the title. Adding it to
            // components also puts it in the inherited component list.
            dash.addDashboardItem(buildDashboardItems());

            headerPanel.add(dash, new MTGridLayoutConstraint(0, 0, 7, 1));
            components.add(dash);
        } catch (Exception ex) {
            // Errors are logged here and not rethrown, so the try block in initComponents never
            // sees a failure from this step.
            log.error("setupDashboardPanel", ex);

        }

    }

    /**
     * Builds nine status items in display order, each mapping dashboard states to images. An
     * item's name comes from a feature's DASHBOARD constant and is the key used later to find it,
     * as setHiddenParts does for PTP.
     */
    private List<DashboardItem> buildDashboardItems(){
        ImageStore imgFactory = ImageStore.getInstance();
        List<DashboardItem> items = new ArrayList();
        List<DashboardItemStateMetaData> metaData = new ArrayList();
        // The manual control item uses its own image for OK and one shared image for WARNING, NONE
        // and ERROR.
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("Remote_LocalStatus_ok-rem")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("Remote_LocalStatus_warn-loc")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("Remote_LocalStatus_warn-loc")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("Remote_LocalStatus_warn-loc")));
        items.add(new DashboardStatusItem(ManualControlConstants.DASHBOARD.name(), ManualControlConstants.DASHBOARD.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("Gateway-Green")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("Gateway-Yellow")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("Gateway-Red")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("Gateway-Gray")));
        items.add(new DashboardStatusItem(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS.name(), IpGatewayConstants.DASHBOARD_GATEWAY_STATUS.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("SDI-Green")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("SDI-Yellow")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("SDI-Red")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("SDI-Gray")));
        items.add(new DashboardStatusItem(IpGatewayConstants.DASHBOARD_SDI_STATUS.name(), IpGatewayConstants.DASHBOARD_SDI_STATUS.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("ReferenceStatus_OK")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("ReferenceStatus_WARNING")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("ReferenceStatus_ERROR")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("ReferenceStatus_NONE")));
        items.add(new DashboardStatusItem(ReferenceConstants.DASHBOARD.name(), ReferenceConstants.DASHBOARD.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("PTP-Green")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("PTP-Yellow")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("PTP-Red")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("PTP-Gray")));
        items.add(new DashboardStatusItem(PtpConstants.DASHBOARD.name(), PtpConstants.DASHBOARD.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("Eth1-Green")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("Eth1-Yellow")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("Eth1-Red")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("Eth1-Gray")));
        items.add(new DashboardStatusItem(IpGatewayConstants.DASHBOARD_ETH1_STATUS.name(), IpGatewayConstants.DASHBOARD_ETH1_STATUS.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("Eth2-Green")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("Eth2-Yellow")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("Eth2-Red")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("Eth2-Gray")));
        items.add(new DashboardStatusItem(IpGatewayConstants.DASHBOARD_ETH2_STATUS.name(), IpGatewayConstants.DASHBOARD_ETH2_STATUS.info(), metaData));

        metaData = new ArrayList();
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("Health_Monitoring_OK")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("Health_Monitoring_WARNING")));
        metaData.add(new DashboardItemStateMetaData(ERROR, imgFactory.getImage("Health_Monitoring_ERROR")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("Health_Monitoring_NONE")));
        items.add(new DashboardStatusItem(HealthMonitoringConstants.DASHBOARD.name(), HealthMonitoringConstants.DASHBOARD.info(), metaData));

        metaData = new ArrayList();
        // The test pattern item defines only the OK, WARNING and NONE states; no image is given
        // for ERROR.
        metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("ProcessStatus_OK")));
        metaData.add(new DashboardItemStateMetaData(WARNING, imgFactory.getImage("ToneTestStatus_WARNING")));
        metaData.add(new DashboardItemStateMetaData(NONE, imgFactory.getImage("ByPassStatus_WARNING")));
        items.add(new DashboardStatusItem(TestPatternConstants.DASHBOARD.name(), TestPatternConstants.DASHBOARD.info(), metaData));

        return items;
    }

    private void setupGateway() {
        // The gateway tab has a single page, since its sub-tab names are null, and that page
        // becomes the GatewayPanel's content area. The panel also receives this UI and the keys
        // built by getGatewayKeys.
        AccessButton buttonGateway = insertButton(TAB_ROW_GATEWAY, NAME_GATEWAY, null);
        gatewayPanel = new GatewayPanel(this, buttonGateway.panels[0], this.gatewayKeys);
    }

    @Override
    public void setDirectoryNode(DirectoryNode dn) {
        super.setDirectoryNode(dn);
        // The slot is forwarded only when the node, its slot and the gateway panel all exist.
        if(dn != null && dn.slot != null){
            if(gatewayPanel != null){
                gatewayPanel.setSlotNumber(dn.slot);
            }
        }
    }

    private void setupNetworkConfigPanel() {
        // Three sub-pages in the order Settings, Status, Statistics, each handed to the
        // NetworkConfigurationPanel by its index.
        buttonNetworkConfig = insertButton(TAB_ROW_NETWORK_CONFIG, NAME_NETWORK_CONFIG, new String[]{"Settings", "Status", "Statistics"});
        networkConfigTabPanel = new NetworkConfigurationPanel(
                this,
                buttonNetworkConfig.panels[0],
                buttonNetworkConfig.panels[1],
                buttonNetworkConfig.panels[2]);
    }

    private void setupTicoPanel() {
        buttonTico = insertButton(TAB_ROW_TICO, NAME_TICO, new String[]{"Config.", "Advanced"});
        JPanel configPanel = buttonTico.panels[0];
        // The config page is an 11-row grid: the enable control sits on row 0, and the two codec
        // views take three rows each, on rows 2 to 4 and rows 5 to 7.
        configPanel.setLayout(new MTGridLayout(11, 1));
        configPanel.add(new TICOEnableUI(this,
                TICO_MODE,
                TICO_ENCODER_ENABLE,
                TICO_DECODER_ENABLE),
                new MTGridLayoutConstraint(0, 0, 1, 1));
        // The two TICOCodecUI instances take the same keys and differ only in the boolean flag.
        configPanel.add(new TICOCodecUI(this,
                true,
                TICO_MODE,
                TICO_ENCODER_FORMAT_CONVERSION,
                TICO_DECODER_FORMAT_CONVERSION,
                TICO_ENCODER_ALIGN_STATUS,
                TICO_DECODER_OUTPUT_STATUS,
                TICO_ENCODER_ENABLE,
                TICO_DECODER_ENABLE),
                new MTGridLayoutConstraint(2, 0, 3, 1));
        configPanel.add(new TICOCodecUI(this,
                false,
                TICO_MODE,
                TICO_ENCODER_FORMAT_CONVERSION,
                TICO_DECODER_FORMAT_CONVERSION,
                TICO_ENCODER_ALIGN_STATUS,
                TICO_DECODER_OUTPUT_STATUS,
                TICO_ENCODER_ENABLE,
                TICO_DECODER_ENABLE),
                new MTGridLayoutConstraint(5, 0, 3, 1));

        JPanel advancedPanel = buttonTico.panels[1];
        advancedPanel.setLayout(new MTGridLayout(3, 1));
        // Wraps the existing border in a 20-pixel empty margin on every side instead of replacing
        // it.
        advancedPanel.setBorder(
                BorderFactory.createCompoundBorder(
                        advancedPanel.getBorder(),
                        BorderFactory.createEmptyBorder(20, 20, 20, 20)));
        advancedPanel.add(new TICOModeUI(this,
                TICO_MODE),
                new MTGridLayoutConstraint(0, 0, 1, 1));
        // Each VPID format view takes its own element of TICO_DECODER_VPID_FORMAT: index 0 goes
        // with flag true and index 1 with flag false.
        advancedPanel.add(new TICOVPIDFormatUI(this,
                true,
                TICO_MODE,
                IPG3901Constants.TICO_DECODER_VPID_FORMAT[0]),
                new MTGridLayoutConstraint(1, 0, 1, 1));
        advancedPanel.add(new TICOVPIDFormatUI(this,
                false,
                TICO_MODE,
                IPG3901Constants.TICO_DECODER_VPID_FORMAT[1]),
                new MTGridLayoutConstraint(2, 0, 1, 1));
    }

    private void setupReferencePanel() {
        // Sub-page index 1 is PTP; setHiddenParts disables that index when the firmware hides the
        // PTP tab.
        buttonReference = insertButton(TAB_ROW_REFERENCE, NAME_REFERENCE, new String[]{"Selection", "PTP"});
        JPanel selectionPanel = buttonReference.panels[0];
        selectionPanel.setLayout(new MTGridLayout(1, 1));
        referenceSelectionTabPanel = new ReferencePanel(
                this,
                SYSTEM_SCAN_RATE,
                EXTERNAL_REFERENCE_FORMAT,
                REFERENCE_MODE,
                URS_MODE);
        selectionPanel.add(referenceSelectionTabPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
        JPanel ptpPanel = buttonReference.panels[1];
        ptpPanel.setLayout(new MTGridLayout(1, 1));

        ptpTabPanel = new PtpUI(
                this,
                DOMAIN_NUMBER,
                ANNOUNCE_INTERVAL,
                ANNOUNCE_RECEIPT_TIMEOUT,
                PTP_MASTER_ID_STRING,
                PTP_STEP,
                PTP_ETH_STATUS_UI,
                GLOBAL_PTP_ENABLE);
        ptpPanel.add(ptpTabPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
    }

    private void setupTestPanel() throws PropertyVetoException {
        // The test page is filled by TestPanel; a PropertyVetoException is left for initComponents
        // to log.
        buttonTest = insertButton(TAB_ROW_TEST, NAME_TEST, null);
        testPatternTabPanel = new TestPanel(this, buttonTest.panels[0]);
    }

    private void setupOptionsPanel() throws UndefinedCardOptionException {
        buttonOptions = insertButton(TAB_ROW_OPTIONS, NAME_OPTIONS, null);

        List<CardOption> options = new ArrayList();
        // The status text given here, TICO activated, is the same literal that ProxyValueHandler
        // compares against to enable the TICO button.
        options.add(CardOptionFactory.createCardOption(
                CardOptionType.TICO,
                CARD_OPTION_TICO,
                CARD_OPTION_STATUS_TICO,
                "IPG-3901",
                "IPG-3901-OPT-TICO",
                "TICO activated"));

        buttonOptions.panels[0].setLayout(new MTGridLayout(1, 1));
        buttonOptions.panels[0].add(new CardOptionsFeatureUI(this, options),
                new MTGridLayoutConstraint(0, 0, 1, 1));
    }

    private void setupFactoryPanel() {
        // A single page whose 1 by 1 grid is filled entirely by the factory and presets panel.
        buttonFactoryPresets = insertButton(TAB_ROW_FACTORY, NAME_FACTORY, null);
        JPanel pnl = buttonFactoryPresets.panels[0];
        pnl.setLayout(new MTGridLayout(1, 1));
        globalPresetsPanel = new CardFactoryPresetsPanel(this);
        pnl.add(globalPresetsPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
    }

    private void setupAlarmsPanel() {
        // Alarm controls go straight into the tabs panel at row 16 instead of through
        // insertButton, so no AccessButton field exists for them.
        addAlarmControl(tabsPanel, TAB_ROW_ALARMS, 0, 1, 1, "IPG-3901", 10, true);
    }

    private void setupInfoPanel() {
        // Two sub-pages: index 0 is the grid-based info page that addInfoTab adds to, and index 1
        // holds the technical support view.
        buttonInfo = insertButton(TAB_ROW_INFO, NAME_INFO, new String[]{"Info","Technical Support"});
        infoTabPanel = buttonInfo.panels[0];
        infoTabPanel.setLayout(new MTGridLayout(INFO_PAGE_ROWS, INFO_PAGE_COLS));
        AdditionalCardInfoPanel cardInfoPanel = new AdditionalCardInfoPanel(
                this,
                41,
                59);
        // The card info panel starts at row 34, column 2, and is 4 rows tall and 98 columns wide,
        // which leaves columns 0 and 1 empty.
        infoTabPanel.add(cardInfoPanel, new MTGridLayoutConstraint(34, 2, 4, INFO_PAGE_COLS - 2));

        technicalSupportPanel = buttonInfo.panels[1];
        technicalSupportPanel.setLayout(new MTGridLayout(1, 1));
        technicalSupportPanel.add(new TechnicalSupportUI(this,SYSTEM_SNAPSHOT,null,null), new MTGridLayoutConstraint(0, 0, 1, 1));

    }

    /**
     * Display the current user preset loaded in the IPG.
     */
    private void setupCurrentPresetPanel() {
        JPanel currentPresetPanel = new JPanel();
        // The box is not opaque, so the tabs panel shows through it, even though its background
        // colour is copied from this panel.
        currentPresetPanel.setBackground(getBackground());
        currentPresetPanel.setOpaque(false);
        currentPresetPanel.setLayout(new MTGridLayout(2, 1));
        JLabel titleLabel = new JLabel(NAME_CURRENT_PRESET);
        titleLabel.setHorizontalAlignment(JLabel.CENTER);
        titleLabel.setFont(MTBeanConstants.fnt12);
        currentPresetPanel.add(titleLabel, new MTGridLayoutConstraint(0, 0, 1, 1));
        // insertItem binds the current user preset key into row 1 of the two-row box. Its result
        // is cast to MTLabelStatus, and a ClassCastException there would be logged by
        // initComponents.
        MTLabelStatus currentPresetLabel = (MTLabelStatus) insertItem(currentPresetPanel, PRESETS_CURRENT_USER_PRESET.name(), PRESETS_CURRENT_USER_PRESET.info(), 1, 0, 1, 1, 16);
        currentPresetLabel.setCellsForComponents(0, 1);
        currentPresetLabel.setHPosition(0);
        currentPresetLabel.getTextComponent().setFont(MTBeanConstants.fnt12);
        // The box is added to the tabs panel at row 18 and spans rows 18 and 19, below the info
        // button at row 17.
        tabsPanel.add(currentPresetPanel, new MTGridLayoutConstraint(TAB_CURRENT_PRESET, 0, 2, 1));
    }

    private void updatePanelsWithHiddenParts(){
        // Converts the latest firmware string to the enum and applies two hide sets: the gateway
        // set goes to the GatewayPanel, and the PTP set is applied here by setHiddenParts.
        FirmwareVersion version = FirmwareVersion.toEnum(firmwareVersion);
        Set<Hideable> hiddenParts = ipgHiddenParts.getGatewayHiddenPartsForVersion(version);
        gatewayPanel.setHiddenParts(hiddenParts);

        hiddenParts = ipgHiddenParts.getPtpHiddenPartsForVersion(version);
        setHiddenParts(hiddenParts);
    }

    private void setHiddenParts(Set<Hideable> hiddenParts){
        // This path only disables. Nothing here re-enables the PTP sub-tab or restores the PTP
        // images if a later version string hides fewer parts.
        if(hiddenParts.contains(IPGHiddenParts.LocalHiddenPartsEnum.PTP_TAB)){
            buttonReference.pane.setEnabledAt(1,false);
        }

        if(hiddenParts.contains(IPGHiddenParts.LocalHiddenPartsEnum.PTP_DASHBOARD)){
            // Replaces the PTP item's state images with a single entry that maps OK to the gray
            // image; the item is found by the same key buildDashboardItems used.
            ImageStore imgFactory = ImageStore.getInstance();
            List<DashboardItemStateMetaData> metaData = new ArrayList();
            metaData.add(new DashboardItemStateMetaData(OK, imgFactory.getImage("PTP-Gray")));
            Dashboard dash = getDashboard();
            ((DashboardStatusItem)dash.getDashboardItem(PtpConstants.DASHBOARD.name())).setMetaData(metaData);
        }
    }


    public void addInfoTab(JPanel pnl,String tabName){
        // Places the given panel on the info grid at row 30, column 2, 60 rows tall and 98 columns
        // wide.
        infoTabPanel.add(pnl, new MTGridLayoutConstraint(30, 2, 60, INFO_PAGE_COLS - 2));
    }

    public void showInfoTab(){
        // Selects the Info tab's toggle button; buttonInfo is only set once setupInfoPanel has
        // run.
        buttonInfo.tglButton.setSelected(true);
    }

    /**
     * Receives bound proxy values: newVal handles the two keys bound in createProxyListener, and
     * newInfo ignores info updates.
     */
    public final class ProxyValueHandler implements ProxyProcessorListener {
        public void newVal(String key, Object val) {
            if (key.equals(CARD_OPTION_STATUS_TICO.name())) {
                // The TICO tab is enabled only while the option status equals the exact text TICO
                // activated; any other value disables it.
                buttonTico.setEnabled(val.equals("TICO activated"));
            } else if (key.equals("dfirmVer")) {
                // The new version is stored before the hidden parts are recomputed, because
                // updatePanelsWithHiddenParts reads this field.
                firmwareVersion = (String) val;
                updatePanelsWithHiddenParts();
            }
        }
        public void newInfo(String key, Object val) {
        }
    }
}
