/*
 * Keeps a gateway card's UI and dashboard state in step with the card's raw state through the
 * state handler from AbstractFeature. init first claims ownership of the dashboard status
 * parameters, the slider infos, the stream alarm texts, the latency and timing UI strings and the
 * IO tab enable flags, then registers interest units over the card keys. Each interest change
 * reaches updated, which dispatches by unit id to a method that reads current values, builds a
 * string, status or flag and sets it back. Requests on the owned GATEWAY_DATA key go to
 * setNewValues, which republishes the carried map as one message.
 */
package com.gv.card.service.features.ipgateway;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.common.FeatureUtils;
import com.gv.card.service.features.common.utils.EthInterface;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.tico.util.TICOMode;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * Interest changes arrive through updated and ownership requests through requested, both driven by
 * the state handler given to the constructor.
 */
public class GatewayConfigFeature extends AbstractFeature {

    private static final Logger log = Logger.getLogger(GatewayConfigFeature.class);
    
    private final UiMetadataProvider uiMetadataProvider;

    /**
     * Each dashboard status pairs a label, a number (1 for Ok, 2 for Warning and 3 for Error in
     * these constants) and a description shown with it.
     */
    private static final MTStatus GW_STATUS_OK = new MTStatus("Ok", 1, "All gateways are OK");
    private static final MTStatus GW_STATUS_ERROR = new MTStatus("Error", 3, "At least one gateway is down");
    private static final MTStatus SDI_STATUS_OK = new MTStatus("Ok", 1, "All SDI inputs detected and valid");
    private static final MTStatus SDI_STATUS_ERROR = new MTStatus("Error", 3, "At least one SDI input in error, reference mismatch, video/TRS error");
    private static final MTStatus TEST_STATUS_OK = new MTStatus("Ok", 1, "Processing");
    private static final MTStatus TEST_STATUS_COLOR_BARS = new MTStatus("Warning", 2, "Color bars");
    private static final MTStatus ETH_STATUS_OK = new MTStatus("Ok", 1, "IP link up and active");
    private static final MTStatus ETH_STATUS_ERROR = new MTStatus("Error", 3, "No link (port down)");
    /**
     * The same id is used to register the output timing unit and to recognize it in updated.
     */
    private static final String OUTPUT_TIMING_UNIT = "OUTPUT_TIMING_UNIT";
    /**
     * Row indexes, counted from 0 across the 15 gateway rows, that bound the TICO-driven tab
     * disabling in updateIOTabEnabling.
     */
    private static final int IO_4_TAB_INDEX = 5;
    private static final int IO_6_TAB_INDEX = 7;
    private static final int TICO_DEC_1_TAB_INDEX = 11;
    private static final int TICO_DEC_2_TAB_INDEX = 12;
    /**
     * updated matches this id with startsWith, so no other unit id may begin with it.
     */
    private static final String IO_TAB_UNIT = "IO_TAB_UNIT";

    /**
     * Alarm keys supplied by the caller, whose string values are mapped to dashboard statuses by
     * resolveAlarmValue.
     */
    private final Key GLOBAL_GATEWAY_STATUS;
    private final Key GLOBAL_SDI_INPUT_STATUS;
    private final Key GLOBAL_TEST_PATTERN_STATUS;
    private final Key ETH1_STATUS;
    private final Key ETH2_STATUS;
    /**
     * Key whose string value selects the low or high output timing slider maximum.
     */
    private final Key systemScanRate;

    /**
     * The one slot of each dashboard status array that updateDashboardStatus compares and
     * replaces.
     */
    private static final int DASH_VALUE_INDEX = 0;
    /**
     * Built with empty strings and -1, and used both as the first dashboard value and as the
     * result for an unrecognized alarm string.
     */
    private static final MTStatus EMPTY_STATUS_VALUE = new MTStatus("", "", "", -1);
    /**
     * Entry 0 of ETH_ALL_STATUSES, which ETH2 shows while its interface is disabled.
     */
    private static final MTStatus DISABLED_ETH_STATUS_VALUE = new MTStatus("Disabled", 0, "Disabled");
    
    /**
     * Order matters: resolveAlarmValue picks entry 0 for ALARM_DISABLED, 1 for ALARM_OFF and 2 for
     * ALARM_ON. Only the Ethernet set has a real disabled entry.
     */
    private static final MTStatus[] GW_ALL_STATUSES = new MTStatus[] { EMPTY_STATUS_VALUE, GW_STATUS_OK, GW_STATUS_ERROR };
    private static final MTStatus[] SDI_ALL_STATUSES = new MTStatus[] { EMPTY_STATUS_VALUE, SDI_STATUS_OK, SDI_STATUS_ERROR };
    private static final MTStatus[] TEST_ALL_STATUSES = new MTStatus[] { EMPTY_STATUS_VALUE, TEST_STATUS_OK, TEST_STATUS_COLOR_BARS };
    private static final MTStatus[] ETH_ALL_STATUSES = new MTStatus[] { DISABLED_ETH_STATUS_VALUE, ETH_STATUS_OK, ETH_STATUS_ERROR };

    /**
     * One status array per dashboard key, in the order of allStatusKeys, which addOwnedParameter
     * passes into the MTStatusInfo it publishes.
     */
    private final Map<Key, MTStatus[]> dashValueMap;
    private final GatewayKeys gatewayKeys;
    /**
     * Gives the IO row bounds, the low scan rate string and the two slider maxima. The output
     * timing code and the IO tab code both use it.
     */
    private final GatewayIOTabsInfo outputTimingInfo;
    /**
     * Direction string that marks an IO row as an input. When it is null, no tab enabling is
     * registered or computed.
     */
    private final String gatewayInputDirectionValue;

    public GatewayConfigFeature(final Function<StateObserver, StateHandler> stateHandler, final UiMetadataProvider uiMetadataProvider,
                                final GatewayKeys gatewayKeys, final GatewayIOTabsInfo outputTimingInfo, final Key systemScanRate,
                                final Key gatewayStatusAlarmKey, final Key sdiInputAlarmKey, final Key testPatternStatusAlarmKey, final Key eth1StatusAlarmKey,
                                final Key eth2StatusAlarmKey) {
        // Leaves gatewayInputDirectionValue null, which turns off IO tab enabling.
        this(stateHandler, uiMetadataProvider, gatewayKeys, outputTimingInfo, systemScanRate, gatewayStatusAlarmKey, sdiInputAlarmKey,
                testPatternStatusAlarmKey, eth1StatusAlarmKey, eth2StatusAlarmKey, null);
    }

    /**
     * Apart from the super call, this only stores references and fills dashValueMap. Every
     * ownership and interest request waits for init.
     */
    public GatewayConfigFeature(final Function<StateObserver, StateHandler> stateHandler, final UiMetadataProvider uiMetadataProvider,
                                final GatewayKeys gatewayKeys, final GatewayIOTabsInfo outputTimingInfo, final Key systemScanRate,
                                final Key gatewayStatusAlarmKey, final Key sdiInputAlarmKey, final Key testPatternStatusAlarmKey, final Key eth1StatusAlarmKey,
                                final Key eth2StatusAlarmKey, final String gatewayInputDirectionValue) {
        super(stateHandler);

        this.uiMetadataProvider = uiMetadataProvider;
        this.gatewayKeys = gatewayKeys;
        this.outputTimingInfo = outputTimingInfo;
        this.GLOBAL_GATEWAY_STATUS = gatewayStatusAlarmKey;
        this.GLOBAL_SDI_INPUT_STATUS = sdiInputAlarmKey;
        this.GLOBAL_TEST_PATTERN_STATUS = testPatternStatusAlarmKey;
        this.ETH1_STATUS = eth1StatusAlarmKey;
        this.ETH2_STATUS = eth2StatusAlarmKey;
        this.systemScanRate = systemScanRate;
        this.gatewayInputDirectionValue = gatewayInputDirectionValue;

        // The five dashboard keys that addOwnedParameter later publishes; a key missing here would
        // give it a null status array.
        Key[] allStatusKeys = new Key[] {
                IpGatewayConstants.DASHBOARD_GATEWAY_STATUS,
                IpGatewayConstants.DASHBOARD_SDI_STATUS,
                IpGatewayConstants.DASHBOARD_ETH1_STATUS,
                IpGatewayConstants.DASHBOARD_ETH2_STATUS,
                IpGatewayConstants.DASHBOARD_TEST_STATUS,
        };

        // Insertion order follows allStatusKeys. Each dashboard status starts as a one-element
        // array holding EMPTY_STATUS_VALUE, and updateDashboardStatus later replaces entry 0 of
        // the published info.
        dashValueMap = new LinkedHashMap<>();

        for (Key key: allStatusKeys) {
            dashValueMap.put(key, new MTStatus[] { EMPTY_STATUS_VALUE });
        }
    }

    @Override
    public void init() {
        // Ownerships must come first, because updateDashboardStatus sends nothing until the
        // MTParameter published by addOwnedParameter exists under the info key.
        publishOwnerships();
        publishInterests();
    }

    @Override
    public String getInfo() {
        return null;
    }

    /**
     * Claims every key this feature writes. It reads the current audio link offset and output
     * timing slider infos, so those parameters and the scan rate must already be in the state
     * handler when init runs.
     */
    private void publishOwnerships() {
        // All values pushed through setNewValues travel under this single GATEWAY_DATA key.
        UnitOfWork work = new UnitOfWork("GatewayDataUnit", Arrays.asList(IpGatewayConstants.GATEWAY_DATA.name()));

        getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);

        // ETH1 and ETH2 share one display name, so the two dashboard entries differ only by key.
        addOwnedParameter(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS, "Gateway Status");
        addOwnedParameter(IpGatewayConstants.DASHBOARD_SDI_STATUS, "SDI Input Status");
        addOwnedParameter(IpGatewayConstants.DASHBOARD_TEST_STATUS, "Operation Mode");
        addOwnedParameter(IpGatewayConstants.DASHBOARD_ETH1_STATUS, "Ethernet Port Status");
        addOwnedParameter(IpGatewayConstants.DASHBOARD_ETH2_STATUS, "Ethernet Port Status");
        
        // Own the keys so we can adjust the slider info objects.
        for (int i = 0; i < 15; i++) {
            // The slider info is changed in place on the object returned by get, giving it a usec
            // unit and bounds 0.0 and 1000. A parameter missing from the state handler makes param
            // null and throws here.
            MTParameter param = (MTParameter)getStateHandler().get(gatewayKeys.getGatewayAudioLinkOffset()[i].info());
            FeatureUtils.updateSliderInfo((MTSliderInfo)param.getValue(), "usec", 0.0, 1000);

            work = new UnitOfWork(gatewayKeys.getGatewayAudioLinkOffset()[i].info());
            getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);
        }

        // Output timing sliders exist only from IOMinIndex to 14. Their max depends on the current
        // system scan rate, which must already be set, since equals is called on it.
        for (int i = outputTimingInfo.getIOMinIndex(); i < 15; i++) {
            // Starts at IOMinIndex, so rows below it get no output timing slider change and no
            // ownership.
            MTParameter param = (MTParameter)getStateHandler().get(gatewayKeys.getGatewayOutputTiming()[i].info());
            FeatureUtils.updateSliderInfo((MTSliderInfo)param.getValue(), "usec", 0.0, 1000);

            // Same low/high choice as updateOutputTimingSliderInfo, so the slider is correct
            // before any scan rate change arrives.
            String scanRate = (String)getStateHandler().get(systemScanRate.name());
            // For example, when the scan rate string equals getScanRateLow(), max is
            // getOutputTimingMaxForLow(). Any other string, including a different casing, selects
            // getOutputTimingMaxForHigh().
            int max = scanRate.equals(outputTimingInfo.getScanRateLow()) ? outputTimingInfo.getOutputTimingMaxForLow() : outputTimingInfo.getOutputTimingMaxForHigh();
            ((MTSliderInfo)param.getValue()).max = max;

            work = new UnitOfWork(gatewayKeys.getGatewayOutputTiming()[i].info());
            getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);
        }
        
        // Each list collects one key name per row 0 to 14 and becomes one unit of work, so all 15
        // rows of a kind are owned together.
        List<String> activeStreamAlarmKeys = new ArrayList<>();
        List<String> primaryStreamAlarmKeys = new ArrayList<>();
        List<String> secondaryStreamAlarmKeys = new ArrayList<>();
        List<String> uiAudioEth1LatencyKeys = new ArrayList<>();
        List<String> uiAudioEth2LatencyKeys = new ArrayList<>();
        List<String> uiVideoEth1InputTimingKeys = new ArrayList<>();
        List<String> uiVideoEth2InputTimingKeys = new ArrayList<>();
        List<String> uiEnableIoTabKeys = new ArrayList<>();
        
        for (int i = 0; i < 15; i++) {
            activeStreamAlarmKeys.add(IpGatewayConstants.ALARM_ACTIVE_STREAMS[i].name());
            primaryStreamAlarmKeys.add(IpGatewayConstants.ALARM_PRIMARY_STREAM[i].name());
            secondaryStreamAlarmKeys.add(IpGatewayConstants.ALARM_SECONDARY_STREAM[i].name());
            uiAudioEth1LatencyKeys.add(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[i].name());
            uiAudioEth2LatencyKeys.add(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[i].name());
            uiVideoEth1InputTimingKeys.add(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[i].name());
            uiVideoEth2InputTimingKeys.add(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[i].name());
            uiEnableIoTabKeys.add(IpGatewayConstants.UI_ENABLE_IO_TAB[i].name());
        }
        
        // The three alarm text units use the overload without a push strategy, while the five UI
        // units that follow ask for SET.
        getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("ActiveStreamAlarmUnitOfWork",  activeStreamAlarmKeys)));
        getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("PrimaryStreamAlarmUnitOfWork", primaryStreamAlarmKeys)));
        getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("SecondaryStreamAlarmUnitOfWork", secondaryStreamAlarmKeys)));
        getStateHandler().requestOwnership(Collections.singleton(
                new UnitOfWork("uiAudioEth1LatencyKeysUnitOfWork", uiAudioEth1LatencyKeys)), StateHandler.PushStrategyType.SET);
        getStateHandler().requestOwnership(Collections.singleton(
                new UnitOfWork("uiAudioEth2LatencyKeysUnitOfWork", uiAudioEth2LatencyKeys)), StateHandler.PushStrategyType.SET);
        getStateHandler().requestOwnership(Collections.singleton(
                new UnitOfWork("uiVideoEth1TimingKeysUnitOfWork", uiVideoEth1InputTimingKeys)), StateHandler.PushStrategyType.SET);
        getStateHandler().requestOwnership(Collections.singleton(
                new UnitOfWork("uiVideoEth2TimingKeysUnitOfWork", uiVideoEth2InputTimingKeys)), StateHandler.PushStrategyType.SET);
        getStateHandler().requestOwnership(Collections.singleton(
                new UnitOfWork("uiEnableIoTabKeysUnitOfWork", uiEnableIoTabKeys)), StateHandler.PushStrategyType.SET);
    }
    
    /**
     * statusKey must be one of the five keys put in dashValueMap, otherwise statusValue is null
     * and the MTStatusInfo gets no status array.
     */
    private void addOwnedParameter(final Key statusKey, final String statusName) {
        RuntimeMessage message = new RuntimeMessage();
        MTStatus[] statusValue = dashValueMap.get(statusKey);

        // The constant arguments 23, true and 1 are passed as they stand.
        MTParameter param = new MTParameter(new MTStatusInfo(statusName, statusValue), 23, true, 1);
        
        // Both the info key, which holds the status list, and the value key are owned, so this
        // feature can write the two.
        UnitOfWork ownedInfo = new UnitOfWork("Owned: " + statusKey.info(), Arrays.asList(statusKey.info()));
        UnitOfWork ownedValue = new UnitOfWork("Owned: " + statusKey.name(), Arrays.asList(statusKey.name()));
        
        getStateHandler().requestOwnership(Collections.singleton(ownedInfo), StateHandler.PushStrategyType.FORCE_SET);
        getStateHandler().requestOwnership(Collections.singleton(ownedValue), StateHandler.PushStrategyType.FORCE_SET);

        message.addParameter(statusKey.info(), param);
        // The value key starts at 0.
        message.addParameter(statusKey.name(), 0);

        // A single set publishes both the status info and the initial value.
        getStateHandler().set(message);
    }

    /**
     * Registers five groups of interests: per-row latency and timing values, per-row stream alarm
     * inputs, the optional IO tab unit, the output timing unit and the dashboard alarm units. Each
     * unit id encodes what updated dispatches on.
     */
    private void publishInterests() {
        Set<UnitOfWork> interests = new HashSet<>();
        
        // Each unit pairs a value key with its validity key, so updateUiValue sees a change to
        // either and reads both.
        for (int row = 0; row < 15; row++) {
            interests.add(new UnitOfWork("audioEth1LatencyStatus" + row, 
                    Arrays.asList(gatewayKeys.getGatewayAudioEth1Latency()[row].name(), gatewayKeys.getGatewayAudioEth1LatencyValid()[row].name())));

            interests.add(new UnitOfWork("audioEth2LatencyStatus" + row,
                    Arrays.asList(gatewayKeys.getGatewayAudioEth2Latency()[row].name(), gatewayKeys.getGatewayAudioEth2LatencyValid()[row].name())));

            interests.add(new UnitOfWork("videoEth1InputTimingStatus"+row,
                    Arrays.asList(gatewayKeys.getGatewayVideoEth1Timing()[row].name(), gatewayKeys.getGatewayVideoEth1TimingValid()[row].name())));

            interests.add(new UnitOfWork("videoEth2InputTimingStatus"+row,
                    Arrays.asList(gatewayKeys.getGatewayVideoEth2Timing()[row].name(), gatewayKeys.getGatewayVideoEth2TimingValid()[row].name())));
        }

        // IMMEDIATE fetch fills the UI latency and timing strings at startup instead of waiting
        // for the first card change.
        getStateHandler().addInterests(interests, StateHandler.FetchStrategyType.IMMEDIATE);

        // A new set is built for each group, because each group is registered with its own fetch
        // strategy.
        interests = new HashSet<>();

        for (int row = 0; row < 15; row++) {
            // Holds every value dispatchActiveStreamAlarmMessage reads: the active streams and
            // both addresses and ports of the row.
            interests.add(new UnitOfWork("statusGroup.activeStreams" + row,
                    Arrays.asList(gatewayKeys.getGatewayActiveStreams()[row].name(), gatewayKeys.getGatewayIpAddress()[row].name(),
                            gatewayKeys.getGatewayIpAddressRedundancy()[row].name(), gatewayKeys.getGatewayIpPort()[row].name(),
                            gatewayKeys.getGatewayIpPortRedundancy()[row].name())));

            // The primary unit follows the operation mode, since the mode decides the primary text
            // format.
            interests.add(new UnitOfWork("statusGroup.primaryStream" + row,
                    Arrays.asList(gatewayKeys.getGatewayActiveStreams()[row].name(), gatewayKeys.getNetworkOperationMode().name(),
                            gatewayKeys.getGatewayIpAddress()[row].name(), gatewayKeys.getGatewayIpPort()[row].name())));

            // Includes the ETH2 enable flag, so disabling ETH2 rewrites the secondary text to
            // "Inactive".
            interests.add(new UnitOfWork("statusGroup.secondaryStream" + row,
                    Arrays.asList(gatewayKeys.getGatewayActiveStreams()[row].name(), gatewayKeys.getNetworkOperationMode().name(),
                            gatewayKeys.getGatewayIpAddressRedundancy()[row].name(), gatewayKeys.getGatewayIpPortRedundancy()[row].name(),
                            gatewayKeys.getNetworkEthEnabled()[1].name())));
        }

        // This group uses the overload without a fetch strategy.
        getStateHandler().addInterests(interests);

        // Without a direction value the IO tab enabling is never computed, and updateIOTabEnabling
        // is never reached.
        if (gatewayInputDirectionValue != null) {
            interests = new HashSet<>();

            // All 15 direction keys, the TICO mode, the TICO option status, the rear type and both
            // decoder enables form one unit, so a change to any of them recomputes every tab.
            List<String> tabEnablingDependencies = new ArrayList<>();
            
            for (int row = 0; row < 15; row++) {
                tabEnablingDependencies.add(gatewayKeys.getGatewayDirection()[row].name());
            }
            tabEnablingDependencies.add(gatewayKeys.getTicoMode().name());
            tabEnablingDependencies.add(gatewayKeys.getCardOptionStatusTico().name());
            tabEnablingDependencies.add(gatewayKeys.getRearType().name());
            for(int row = 0; row < 2; row++) {
                tabEnablingDependencies.add(gatewayKeys.getTicoDecoderEnable()[row].name());
            }
            interests.add(new UnitOfWork(IO_TAB_UNIT, tabEnablingDependencies));
            getStateHandler().addInterests(interests);
        }

        // The unit watches the same slider info keys it writes, plus the scan rate, which is why
        // updateOutputTimingSliderInfo needs its early exit.
        List<String> outputTimingInfos = new ArrayList<>();
        for (int i = outputTimingInfo.getIOMinIndex(); i < 15; i++) {
            outputTimingInfos.add(gatewayKeys.getGatewayOutputTiming()[i].info());
        }

        outputTimingInfos.add(systemScanRate.name());

        interests = new HashSet<>();
        interests.add(new UnitOfWork(OUTPUT_TIMING_UNIT, outputTimingInfos));

        // NONE: the initial slider max is already set in publishOwnerships, so this unit only has
        // to follow later changes.
        getStateHandler().addInterests(interests, StateHandler.FetchStrategyType.NONE);

        interests = new HashSet<>();
        
        // Each dashboard alarm gets its own unit, and updated matches these ids exactly.
        interests.add(new UnitOfWork("statusGroup.gwStatus", Collections.singleton(GLOBAL_GATEWAY_STATUS.name())));
        interests.add(new UnitOfWork("statusGroup.sdiStatus", Collections.singleton(GLOBAL_SDI_INPUT_STATUS.name())));
        interests.add(new UnitOfWork("statusGroup.testStatus", Collections.singleton(GLOBAL_TEST_PATTERN_STATUS.name())));
        interests.add(new UnitOfWork("statusGroup.eth1Status", Collections.singleton(ETH1_STATUS.name())));
        // The ETH2 unit also watches the enable flag; see computeAlarmStatusEth2.
        interests.add(new UnitOfWork("statusGroup.eth2Status",
                Arrays.asList(ETH2_STATUS.name(), gatewayKeys.getNetworkEthEnabled()[1].name())));

        getStateHandler().addInterests(interests);
    }

    @Override
    public void requested(StateChangeEvent event) {
        // The guard skips building the message string when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("requested - "+ event);
        }

        // The event id is passed only for the warning messages in setNewValues.
        setNewValues(event.getId(), event.getState());
    }

    /**
     * GATEWAY_DATA carries a map from key name to value, republished as one message. A null or
     * empty map is logged and nothing is set.
     */
    private void setNewValues(final String workId, final RuntimeMessage message) {
        // The unchecked cast assumes GATEWAY_DATA holds a Map; any other type fails here with
        // ClassCastException.
        @SuppressWarnings("unchecked")
        Map<String, Object> data =(Map<String, Object>)message.getParameterAs(IpGatewayConstants.GATEWAY_DATA.name());

        if (data == null) {
            log.warn("setNewValues - Null data object for " + workId);
            return;
        }

        if (data.isEmpty()) {
            log.warn("setNewValues - Empty data object for " + workId);
            return;
        }

        // Each map key becomes a parameter name, so the sender decides exactly which keys are set.
        RuntimeMessage updates = new RuntimeMessage(data);

        if (log.isDebugEnabled()) {
            log.debug("setNewValues - To set: " + updates.getAllParameters());
        }

        // All entries go out in one set call, not one call per key.
        getStateHandler().set(updates);
    }

    @Override
    public void updated(StateChangeEvent event) {
        String workId = event.getId();

        // Row ids are the unit name followed by the row number, 0 to 14, as built in
        // publishInterests. For example, "statusGroup.primaryStream7" dispatches row 7.
        if (workId.startsWith("statusGroup.activeStreams")) {
            // The row is parsed from the suffix, for example "statusGroup.activeStreams12" gives
            // 12. A row outside 0 to 14 would fail on the constant arrays.
            dispatchActiveStreamAlarmMessage(Integer.parseInt(event.getId().substring("statusGroup.activeStreams".length())));
        }
        else if (workId.startsWith("statusGroup.primaryStream")) {
            dispatchPrimaryStreamAlarmMessage(Integer.parseInt(event.getId().substring("statusGroup.primaryStream".length())));
        }
        else if (workId.startsWith("statusGroup.secondaryStream")) {
            dispatchSecondaryStreamAlarmMessage(Integer.parseInt(event.getId().substring("statusGroup.secondaryStream".length())));
        }
        else if ("statusGroup.gwStatus".equals(workId)) {
            // Each dashboard case resolves the alarm string against its own status set and then
            // updates the matching dashboard key. A missing alarm value would be null and fail in
            // resolveAlarmValue's switch.
            MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(GLOBAL_GATEWAY_STATUS.name()), GW_ALL_STATUSES);
            updateDashboardStatus(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS, statusParam);
        }
        else if ("statusGroup.sdiStatus".equals(workId)) {
            MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(GLOBAL_SDI_INPUT_STATUS.name()), SDI_ALL_STATUSES);
            updateDashboardStatus(IpGatewayConstants.DASHBOARD_SDI_STATUS, statusParam);
        }
        else if ("statusGroup.testStatus".equals(workId)) {
            MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(GLOBAL_TEST_PATTERN_STATUS.name()), TEST_ALL_STATUSES);
            updateDashboardStatus(IpGatewayConstants.DASHBOARD_TEST_STATUS, statusParam);
        }
        else if ("statusGroup.eth1Status".equals(workId)) {
            MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(ETH1_STATUS.name()), ETH_ALL_STATUSES);
            updateDashboardStatus(IpGatewayConstants.DASHBOARD_ETH1_STATUS, statusParam);
        }
        else if ("statusGroup.eth2Status".equals(workId)) {
            // ETH2 goes through computeAlarmStatusEth2 so the enable flag can override the alarm.
            MTStatus statusParam = computeAlarmStatusEth2(event, ETH2_STATUS.name(), ETH_ALL_STATUSES);
            updateDashboardStatus(IpGatewayConstants.DASHBOARD_ETH2_STATUS, statusParam);            
        }
        else if (workId.equals(OUTPUT_TIMING_UNIT)) {
           // The event state holds the scan rate, since systemScanRate is part of this unit.
           updateOutputTimingSliderInfo(event.getState());
        }
        else if (workId.startsWith("audioEth1LatencyStatus")) {
            // The parsed row indexes the UI key and both card keys of that same row. For example,
            // "audioEth1LatencyStatus3" updates UI_AUDIO_ETH1_LATENCY[3] from row 3 of the card
            // keys.
            int entryIndex = Integer.parseInt(event.getId().substring("audioEth1LatencyStatus".length()));

            updateUiValue(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[entryIndex], 
                    gatewayKeys.getGatewayAudioEth1Latency()[entryIndex],
                    gatewayKeys.getGatewayAudioEth1LatencyValid()[entryIndex]);
        }
        else if (workId.startsWith("audioEth2LatencyStatus")) {
            int entryIndex = Integer.parseInt(event.getId().substring("audioEth2LatencyStatus".length()));
            updateUiValue(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[entryIndex],
                    gatewayKeys.getGatewayAudioEth2Latency()[entryIndex],
                    gatewayKeys.getGatewayAudioEth2LatencyValid()[entryIndex]);
        }
        else if (workId.startsWith("videoEth1InputTimingStatus")) {
            int entryIndex = Integer.parseInt(event.getId().substring("videoEth1InputTimingStatus".length()));
            updateUiValue(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[entryIndex],
                    gatewayKeys.getGatewayVideoEth1Timing()[entryIndex],
                    gatewayKeys.getGatewayVideoEth1TimingValid()[entryIndex]);
        }
        else if (workId.startsWith("videoEth2InputTimingStatus")) {
            int entryIndex = Integer.parseInt(event.getId().substring("videoEth2InputTimingStatus".length()));
            updateUiValue(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[entryIndex],
                    gatewayKeys.getGatewayVideoEth2Timing()[entryIndex],
                    gatewayKeys.getGatewayVideoEth2TimingValid()[entryIndex]);
        }
        else if (workId.startsWith(IO_TAB_UNIT)) {
            // Reached only when the IO tab unit was registered, which needs a non-null
            // gatewayInputDirectionValue.
            updateIOTabEnabling(event);
        }
        else {
            // Ids that match none of the units above are only logged.
            log.warn("updated - Unknown work id: " + workId);
        }
    }

    /**
     * Also called when one of the slider infos it writes changes, because OUTPUT_TIMING_UNIT
     * watches those info keys as well as the scan rate. Any scan rate value other than the low one
     * selects the high maximum.
     */
    private void updateOutputTimingSliderInfo(final RuntimeMessage state) {
        // A null scan rate in the event state throws NullPointerException on equals.
        String scanRate = state.getStringParameter(systemScanRate.name());
        int max = scanRate.equals(outputTimingInfo.getScanRateLow()) ? outputTimingInfo.getOutputTimingMaxForLow() : outputTimingInfo.getOutputTimingMaxForHigh();
        
        RuntimeMessage updates = new RuntimeMessage();

        // Each slider info is fetched again from the state handler and changed in place, so the
        // published MTParameter is that same object.
        for (int i = outputTimingInfo.getIOMinIndex(); i < 15; i++) {
            MTParameter param = (MTParameter)getStateHandler().get(gatewayKeys.getGatewayOutputTiming()[i].info());
            MTSliderInfo sliderInfo = (MTSliderInfo)param.getValue();

            // The set below fires this unit again; finding the new max already in place is what
            // stops that cycle.
            if (sliderInfo.max == max) {
                return;
            }

            // Only sliders whose max differed reach this point and get added to the batch. Because
            // the early return stops the whole method, the first slider that already matches also
            // stops any later ones from being updated.
            sliderInfo.max = max;
            updates.addParameter(gatewayKeys.getGatewayOutputTiming()[i].info(), param);
        }

        // All changed slider infos go out in one set, which itself fires OUTPUT_TIMING_UNIT again.
        getStateHandler().set(updates);
    }

    /**
     * When ETH2 is disabled the dashboard shows Disabled, whatever the alarm says. The eth2Status
     * unit also watches the enable flag, so toggling it re-evaluates the status.
     */
    private MTStatus computeAlarmStatusEth2(StateChangeEvent event, String alarmKey, MTStatus[] allValues) {
        RuntimeMessage inMessage = event.getState();

        // Index 1 of getNetworkEthEnabled is the ETH2 enable flag, the same key the eth2Status
        // unit and the secondary stream unit watch.
        boolean redundancyInterfaceEnabled = inMessage.getBooleanParameter(gatewayKeys.getNetworkEthEnabled()[1].name());

        if (redundancyInterfaceEnabled) { 
            return resolveAlarmValue(event.getState().getStringParameter(alarmKey), allValues);
        }
        else {
            // Resolving "ALARM_DISABLED" against ETH_ALL_STATUSES returns
            // DISABLED_ETH_STATUS_VALUE, the only set whose entry 0 is not EMPTY_STATUS_VALUE.
            return resolveAlarmValue("ALARM_DISABLED", allValues);
        }
    }

    /**
     * Each status array must be ordered disabled, off, on, because the alarm strings map to
     * indexes 0, 1 and 2. A string outside these three gives EMPTY_STATUS_VALUE even for the
     * Ethernet arrays. value must not be null, since switching on a null String throws
     * NullPointerException.
     */
    private static MTStatus resolveAlarmValue(String value, MTStatus[] allValues) {
        // The switch compares exact strings, so a different casing such as "alarm_on" takes the
        // default branch.
        switch (value) {
        case "ALARM_DISABLED":
            return allValues[0];

        case "ALARM_OFF":
            return allValues[1];

        case "ALARM_ON":
            return allValues[2];

        default:
            // For example, "ALARM_UNKNOWN" logs a warning and returns EMPTY_STATUS_VALUE,
            // whichever set was passed in.
            log.warn("resolveAlarmValue - Unknown value: " + value);
            return EMPTY_STATUS_VALUE;
        }
    }

    /**
     * Updates the shown status by editing entry DASH_VALUE_INDEX of the published MTStatusInfo and
     * pushing the whole info back, and does so only when the status field changes.
     */
    private void updateDashboardStatus(final Key statusKey, final MTStatus statusParam) {
        if (statusParam == null) {
            log.error("updateDashboardStatus - Null status parameter for key: " + statusKey);
        }

        RuntimeMessage outMessage = new RuntimeMessage();
        StateHandler stateHandler = getStateHandler();

        // Nothing is sent until addOwnedParameter has published the MTParameter under the info
        // key. This is why init publishes ownerships before interests.
        Object paramInfo = stateHandler.get(statusKey.info());

        // If the info key holds anything other than an MTParameter wrapping an MTStatusInfo, the
        // method does nothing and logs nothing.
        if (paramInfo instanceof MTParameter) {
            MTParameter parameter = (MTParameter)paramInfo;

            if (parameter.getValue() instanceof MTStatusInfo) {
                MTStatusInfo info = (MTStatusInfo)parameter.getValue();

                // Only a change in the status field is pushed, so two statuses that share that
                // field count as the same.
                if (info.status[DASH_VALUE_INDEX].status != statusParam.status) {
                    // The info object is changed in place and then set again under the same key.
                    info.status[DASH_VALUE_INDEX] = statusParam;

                    outMessage.addParameter(statusKey.info(), paramInfo);
                    stateHandler.set(outMessage);
                }
            }
        }
    }

    /**
     * Builds the active stream alarm text for one row from values read out of the state handler,
     * not from the event.
     */
    private void dispatchActiveStreamAlarmMessage(int entryIndex) {
        Key activeStreamAlarmKey = IpGatewayConstants.ALARM_ACTIVE_STREAMS[entryIndex];
        
        // The active streams string is turned into EthInterface values; only ETH1 and ETH2
        // membership is checked below.
        List<EthInterface> activeStreams = EthInterface.toEnums((String)getStateHandler().get(gatewayKeys.getGatewayActiveStreams()[entryIndex].name()));

        String eth1IpAddress = ((List<Number>)getStateHandler().get(gatewayKeys.getGatewayIpAddress()[entryIndex].name())).stream()
                .map(b -> b.toString()).collect(Collectors.joining("."));
        String eth2IpAddress = ((List<Number>)getStateHandler().get(gatewayKeys.getGatewayIpAddressRedundancy()[entryIndex].name())).stream()
                .map(b -> b.toString() ).collect(Collectors.joining("."));
        String eth1IpPort = getStateHandler().get(gatewayKeys.getGatewayIpPort()[entryIndex].name()).toString();
        String eth2IpPort = getStateHandler().get(gatewayKeys.getGatewayIpPortRedundancy()[entryIndex].name()).toString();

        // Stays empty when neither interface is active, which clears the alarm text.
        String activeStreamsAlarmText = "";

        if (activeStreams.contains(EthInterface.ETH1)
                && activeStreams.contains(EthInterface.ETH2)) {
            activeStreamsAlarmText = String.format("ETH1 (%s:%s) and ETH2 (%s:%s)",
                    eth1IpAddress, eth1IpPort, 
                    eth2IpAddress, eth2IpPort);
        }
        else if (activeStreams.contains(EthInterface.ETH1)) {
            activeStreamsAlarmText = String.format("ETH1 (%s:%s)", eth1IpAddress, eth1IpPort);
        }
        else if (activeStreams.contains(EthInterface.ETH2)) {
            activeStreamsAlarmText = String.format("ETH2 (%s:%s)", eth2IpAddress, eth2IpPort);
        }

        RuntimeMessage message = new RuntimeMessage();
        // The text is always set, even when empty, so a stale text is overwritten.
        message.addParameter(activeStreamAlarmKey.name(), activeStreamsAlarmText);

        getStateHandler().set(message);
    }

    /**
     * Writes one row's UI string from a card value and its validity flag. Both keys must hold
     * values: a null validity flag throws when unboxed, and a null card value throws when it is
     * valid.
     */
    private void updateUiValue(Key uiValueKey, Key cardValueKey, Key cardValidityKey) {
        Integer cardValue = (Integer)getStateHandler().get(cardValueKey.name());
        boolean isValid = (boolean)getStateHandler().get(cardValidityKey.name());
        // The card value is shown only when its validity flag is set, and otherwise "N/A".
        String uiValue = isValid? cardValue.toString(): "N/A";
        
        RuntimeMessage message = new RuntimeMessage();
        message.addParameter(uiValueKey.name(), uiValue);

        getStateHandler().set(message);
    }

    /**
     * Builds the primary stream text for one row from its ETH1 address and port, in a format that
     * depends on the network operation mode.
     */
    private void dispatchPrimaryStreamAlarmMessage(final int entryIndex) {
        Key primaryStreamAlarmKey = IpGatewayConstants.ALARM_PRIMARY_STREAM[entryIndex];

        String primaryIpAddress = ((List<Number>)getStateHandler().get(gatewayKeys.getGatewayIpAddress()[entryIndex].name())).stream()
                .map(b -> b.toString()).collect(Collectors.joining("."));
        String primaryIpPort = getStateHandler().get(gatewayKeys.getGatewayIpPort()[entryIndex].name()).toString();
        String operationMode = getStateHandler().get(gatewayKeys.getNetworkOperationMode().name()).toString();

        // Stays empty for an operation mode that is neither redundancy nor aggregation.
        String primaryStreamAlarmText = "";

        if (operationMode.equals(gatewayKeys.getOperationModeRedundancyString())) {
            primaryStreamAlarmText = String.format("ETH1 = %s:%s", primaryIpAddress, primaryIpPort);
        }
        else if (operationMode.equals(gatewayKeys.getOperationModeAggregationString())) {
            primaryStreamAlarmText = String.format("ETH = %s:%s", primaryIpAddress, primaryIpPort);
        }

        RuntimeMessage message = new RuntimeMessage();
        message.addParameter(primaryStreamAlarmKey.name(), primaryStreamAlarmText);

        getStateHandler().set(message);
    }

    /**
     * Builds the secondary stream text for one row from its redundancy address and port. The text
     * depends on both the operation mode and the ETH2 enable flag.
     */
    private void dispatchSecondaryStreamAlarmMessage(final int entryIndex) {
        Key secondaryStreamAlarmKey = IpGatewayConstants.ALARM_SECONDARY_STREAM[entryIndex];

        String secondaryIpAddress = ((List<Number>)getStateHandler().get(gatewayKeys.getGatewayIpAddressRedundancy()[entryIndex].name())).stream()
                .map(b -> b.toString()).collect(Collectors.joining("."));
        String secondaryIpPort = getStateHandler().get(gatewayKeys.getGatewayIpPortRedundancy()[entryIndex].name()).toString();
        String operationMode =getStateHandler().get(gatewayKeys.getNetworkOperationMode().name()).toString();
        // A null enable flag would throw here when unboxed.
        boolean eth2Enabled = (boolean)getStateHandler().get(gatewayKeys.getNetworkEthEnabled()[1].name());

        String secondaryStreamAlarmText = "";

        // Any other combination reports "Inactive", including redundancy mode with ETH2 disabled.
        if (eth2Enabled && operationMode.equals(gatewayKeys.getOperationModeRedundancyString())) {
            secondaryStreamAlarmText = String.format("ETH2 = %s:%s", 
                    secondaryIpAddress, secondaryIpPort);
        }
        else {
            // With no format arguments this is just the string "Inactive".
            secondaryStreamAlarmText = String.format("Inactive");
        }

        RuntimeMessage message = new RuntimeMessage();
        message.addParameter(secondaryStreamAlarmKey.name(), secondaryStreamAlarmText);

        getStateHandler().set(message);
    }

    /**
     * Tab rules: an IO tab is enabled unless its direction equals gatewayInputDirectionValue. TICO
     * decoder 1 in DECODER_DECODER disables tabs up to IO_4_TAB_INDEX, and TICO decoder 2 in
     * DECODER_DECODER or ENCODER_DECODER disables tabs from IO_6_TAB_INDEX. Only runs when
     * gatewayInputDirectionValue is non-null, because publishInterests registers IO_TAB_UNIT only
     * in that case.
     */
    private void updateIOTabEnabling(StateChangeEvent event) {
        // All inputs are read from the event state, which carries every key of IO_TAB_UNIT.
        RuntimeMessage message = event.getState();

        // The option counts as enabled only for the exact string "TICO activated".
        boolean ticoOptionEnabled = ("TICO activated").equals(message.getStringParameter(gatewayKeys.getCardOptionStatusTico().name()));
        // ticoMode is only dereferenced after ticoOptionEnabled is true, because the && checks
        // below short-circuit.
        TICOMode ticoMode = TICOMode.toEnum(message.getStringParameter(gatewayKeys.getTicoMode().name()));
        boolean ticoDec1Enabled = message.getBooleanParameter(gatewayKeys.getTicoDecoderEnable()[0].name());
        boolean ticoDec2Enabled = message.getBooleanParameter(gatewayKeys.getTicoDecoderEnable()[1].name());

        boolean isKMXRear = IpGatewayConstants.isKMXRear(message.getStringParameter(gatewayKeys.getRearType().name()));
        // Holds one flag per row in the first loop. In the second loop it is indexed by the
        // shifted index, so a KMX rear writes the slot of the row before.
        boolean[] enable = new boolean[15];
        RuntimeMessage response = new RuntimeMessage();
        // Rows IOMinIndex to IOMaxIndex inclusive are direction-driven; later rows are handled by
        // the second loop.
        for (int i = outputTimingInfo.getIOMinIndex(); i <= outputTimingInfo.getIOMaxIndex(); i++) {
            String direction = message.getStringParameter(gatewayKeys.getGatewayDirection()[i].name());
            // For example, when the direction equals gatewayInputDirectionValue the tab starts
            // disabled. Any other direction, including null, starts enabled.
            enable[i] = !gatewayInputDirectionValue.equals(direction);
            // With decoder 1 enabled in DECODER_DECODER, rows up to 5 are forced off, whatever
            // their direction.
            if (ticoOptionEnabled && ticoMode.equals(TICOMode.DECODER_DECODER) && ticoDec1Enabled) {
                if (i <= IO_4_TAB_INDEX) {
                    enable[i] = false;
                }
            }
            // With decoder 2 enabled in either decoder mode, rows from 7 are forced off.
            if (ticoOptionEnabled && (ticoMode.equals(TICOMode.DECODER_DECODER) || ticoMode.equals(TICOMode.ENCODER_DECODER))
                    && (ticoDec2Enabled)) {
                if (i >= IO_6_TAB_INDEX) {
                    enable[i] = false;
                }
            }
            // On a KMX rear the row at IOMaxIndex has no tab and is not published; the rows after
            // it move up one UI_ENABLE_IO_TAB slot, as their tabs do.
            if (isKMXRear && i == outputTimingInfo.getIOMaxIndex()) {
                break;
            }
            // UI keys are offset by IOMinIndex. For example, with IOMinIndex 2, row 2 writes
            // UI_ENABLE_IO_TAB[0].
            response.addParameter(IpGatewayConstants.UI_ENABLE_IO_TAB[i - outputTimingInfo.getIOMinIndex()].name(), new MTParameter(enable[i]));
        }

        // Rows after IOMaxIndex start enabled and are limited only by the TICO mode, not by
        // direction: tab 11 is off in ENCODER_ENCODER and ENCODER_DECODER, and tab 12 only in
        // ENCODER_ENCODER.
        for (int i = outputTimingInfo.getIOMaxIndex() + 1; i < 15; i++) {
            // Example with IOMinIndex 2, IOMaxIndex 10 and a KMX rear: the first loop publishes
            // rows 2 to 9 to slots 0 to 7 and stops at row 10, and this loop maps rows 11 to 14 to
            // indexes 10 to 13, which are slots 8 to 11.
            int index = i;
            if (isKMXRear) {
                index = i - 1;
            }
            enable[index] = true;
            if (ticoOptionEnabled) {
                // The TICO checks compare the row i, not the shifted index, so the rule follows
                // row 11 or 12 even on a KMX rear.
                if (i == TICO_DEC_1_TAB_INDEX && (ticoMode.equals(TICOMode.ENCODER_ENCODER) || ticoMode.equals(TICOMode.ENCODER_DECODER))) {
                    enable[index] = false;
                }
                if (i == TICO_DEC_2_TAB_INDEX && ticoMode.equals(TICOMode.ENCODER_ENCODER)) {
                    enable[index] = false;
                }
            }
            // The UI slot subtracts IOMinIndex from the shifted index, matching the offset used in
            // the first loop.
            response.addParameter(IpGatewayConstants.UI_ENABLE_IO_TAB[index - outputTimingInfo.getIOMinIndex()].name(), new MTParameter(enable[index]));
        }
        // All tab flags go out in a single set, so the UI gets the whole tab layout at once.
        getStateHandler().set(response);
    }
}
