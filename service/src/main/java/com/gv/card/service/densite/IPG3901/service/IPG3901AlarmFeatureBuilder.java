/*
 * Registers, in one constructor pass, every alarm the IPG3901 card shows, each filed under a UI
 * path made of "/" plus a label the metadata provider returns for a group key. Card alarms pair an
 * alarm key with either a fixed ServiceAlarmStatus or a second key naming a parameter, plus a
 * label key. Feature alarms of TEXT type add display values beside them. Per-interface and
 * per-gateway groups come from loops that read several constant arrays at the same index. Groups
 * are registered in this order: global status, ETH, reference, PTP, gateways, card level, and last
 * the card LED alarm.
 */
package com.gv.card.service.densite.IPG3901.service;

import com.gv.card.service.alarm.api.ServiceAlarmStatus;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.features.alarm.AbstractAlarmFeatureBuilder;
import com.gv.card.service.features.alarm.common.AlarmConstants;
import com.gv.card.service.features.healthmonitoring.common.HealthMonitoringConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipnetwork.common.IpNetworkConstants;
import com.gv.card.service.features.testpattern.common.TestPatternConstants;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

/**
 * Alarm feature builder for IPG3901 card.
 */
public final class IPG3901AlarmFeatureBuilder extends AbstractAlarmFeatureBuilder {

    /** The path prefix. */
    private static final String PATH_PREFIX = "/";

    /**
     * Constructor.
     * @param info the info container.
     * @param stateHandler the handler.
     * @param uiMetadataProvider the metadata provider.
     */
    public IPG3901AlarmFeatureBuilder(final DeviceInformationContainer info, final Function<StateObserver, StateHandler> stateHandler,
            final UiMetadataProvider uiMetadataProvider) {

        // The base constructor gets the same metadata provider that is used below to resolve group
        // labels, and Java requires this call to come before any of the add calls.
        super(info, stateHandler, uiMetadataProvider);

        // Gateway global status
        final String gatewayGlobalStatusGroupPath = PATH_PREFIX + uiMetadataProvider.getLabel("GatewayGlobalStatusGroup");
        // All three global alarms share one path: if the provider returned "Global" for this key,
        // the path would be "/Global". The test pattern alarm is the only one in this group marked
        // MINOR; SDI input and gateway status are CRITICAL.
        this.addCardAlarm(gatewayGlobalStatusGroupPath, IPG3901Constants.ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS.name(),
                ServiceAlarmStatus.MINOR, TestPatternConstants.ALARM_COLOR_BARS.name());
        this.addCardAlarm(gatewayGlobalStatusGroupPath, IPG3901Constants.ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS.name(),
                ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_GLOBAL_SDI_STREAM_PRESENCE.name());
        this.addCardAlarm(gatewayGlobalStatusGroupPath, IPG3901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS.name(),
                ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_GLOBAL_GATEWAY_STATUS.name());

        // Status ETH
        for (int i = 0; i < IPG3901Constants.NUMBER_OF_ETH_INTERFACES; i++) {
            // Group keys are built from the loop index, so they run "ETHStatusGroup0",
            // "ETHStatusGroup1" and so on up to NUMBER_OF_ETH_INTERFACES minus one.
            final String ethStatusGroupPath = PATH_PREFIX
                    + uiMetadataProvider.getLabel("ETHStatusGroup" + i);

            // Index 0 takes the ETH1 keys and every other index takes the ETH2 keys. This overload
            // gives the severity as a parameter key rather than a fixed ServiceAlarmStatus, and
            // the label comes from ALARM_LINK_STATUS at the same index.
            if (i == 0) {
                this.addCardAlarm(ethStatusGroupPath, IPG3901Constants.ALARM_STATUS_ETH1_STATUS.name(),
                        IPG3901Constants.ALARM_PARAM_ETH1_STATUS.name(), IpNetworkConstants.ALARM_LINK_STATUS[i].name());
            } else {
                this.addCardAlarm(ethStatusGroupPath, IPG3901Constants.ALARM_STATUS_ETH2_STATUS.name(),
                        IPG3901Constants.ALARM_PARAM_ETH2_STATUS.name(), IpNetworkConstants.ALARM_LINK_STATUS[i].name());
            }

            // The address arrays are read at index i, so each must hold at least
            // NUMBER_OF_ETH_INTERFACES entries, or the loop throws ArrayIndexOutOfBoundsException.
            this.addFeatureAlarm(ethStatusGroupPath, IpNetworkConstants.SYSTEM_IP_ADDRESS[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(ethStatusGroupPath, IpNetworkConstants.SYSTEM_SUBNET_MASK[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(ethStatusGroupPath, IpNetworkConstants.SYSTEM_DEFAULT_GATEWAY[i].name(), FeatureAlarmType.TEXT);
            // SFP presence is the only fixed-severity alarm in the ETH group. Its alarm key and
            // label key come from two parallel arrays read at the same index.
            this.addCardAlarm(ethStatusGroupPath, IPG3901Constants.SFP_PRESENCE_ALARM[i].name(), ServiceAlarmStatus.CRITICAL,
                    IPG3901Constants.ALARM_SFP_PRESENCE_ALARM[i].name());
            // The MAC address is the last entry of each interface group, after the IP settings and
            // SFP presence.
            this.addFeatureAlarm(ethStatusGroupPath, IPG3901Constants.NETWORK_MAC_ADDRESS[i].name(), FeatureAlarmType.TEXT);
        }

        // Reference
        final String referenceGroupPath = PATH_PREFIX + uiMetadataProvider.getLabel("ReferenceGroup");
        // Reference presence and mismatch are both CRITICAL. The details entry that follows adds a
        // text value to the same group.
        this.addCardAlarm(referenceGroupPath, IPG3901Constants.ALARM_REFERENCE_PRESENCE.name(), ServiceAlarmStatus.CRITICAL,
                IPG3901Constants.ALARM_REFERENCE_PRESENCE_LABEL.name());
        this.addCardAlarm(referenceGroupPath, IPG3901Constants.ALARM_REFERENCE_MISMATCH.name(), ServiceAlarmStatus.CRITICAL,
                IPG3901Constants.ALARM_REFERENCE_MISMATCH_LABEL.name());
        this.addFeatureAlarm(referenceGroupPath, IPG3901Constants.ALARM_REFERENCE_DETAILS.name(), FeatureAlarmType.TEXT);

        // PTP
        final String ptpGroupPath = PATH_PREFIX + uiMetadataProvider.getLabel("PTPGroup");
        // The PTP alarms use the parameter-key overload, so a config key takes the place of a
        // fixed severity. Entries 0 and 1 are written out rather than looped, so this group always
        // has exactly two per-interface PTP alarms whatever NUMBER_OF_ETH_INTERFACES holds.
        this.addCardAlarm(ptpGroupPath, IPG3901Constants.ALARM_GLOBAL_PTP_PRESENCE.name(), IPG3901Constants.ALARM_GLOBAL_PTP_CONFIG.name(),
                IPG3901Constants.ALARM_GLOBAL_PTP_PRESENCE_LABEL.name());
        this.addCardAlarm(ptpGroupPath, IPG3901Constants.PTP_ETH_PRESENCE_ALARM[0].name(), IPG3901Constants.PTP_ETH_CONFIG_ALARM[0].name(),
                IPG3901Constants.ALARM_PTP_ETH_PRESENCE_ALARM[0].name());
        this.addCardAlarm(ptpGroupPath, IPG3901Constants.PTP_ETH_PRESENCE_ALARM[1].name(), IPG3901Constants.PTP_ETH_CONFIG_ALARM[1].name(),
                IPG3901Constants.ALARM_PTP_ETH_PRESENCE_ALARM[1].name());

        // Gateway status
        for (int i = 0; i < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; i++) {
            // One group per gateway slot, keyed "GatewayStatus0" up to MAX_NUMBER_OF_GATEWAYS
            // minus one. Every gateway constant array read below must have at least that many
            // entries.
            final String gatewayStatusGroupPath = PATH_PREFIX
                    + uiMetadataProvider.getLabel("GatewayStatus" + i);
            // Name, status and primary and secondary stream are shown as text before the presence
            // alarms.
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_NAME[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_STATUS[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IpGatewayConstants.ALARM_PRIMARY_STREAM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IpGatewayConstants.ALARM_SECONDARY_STREAM[i].name(), FeatureAlarmType.TEXT);
            // SDI presence, primary and backup SMPTE 2022-6 presence, and video format mismatch
            // are all registered as CRITICAL for this slot.
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_SDI_PRESENCE[i].name(), ServiceAlarmStatus.CRITICAL,
                    IpGatewayConstants.ALARM_SDI_PRESENCE[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_PRIMARY_SMPTE_2022_6_PRESENCE[i].name(),
                    ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_PRIMARY_SMPTE_2022_6_PRESENCE[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_BACKUP_SMPTE_2022_6_PRESENCE[i].name(),
                    ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_BACKUP_SMPTE_2022_6_PRESENCE[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_VIDEO_FORMAT_MISMATCH[i].name(), ServiceAlarmStatus.CRITICAL,
                    IpGatewayConstants.ALARM_VIDEO_FORMAT_MISMATCH[i].name());
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_VIDEO_FORMAT[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_DIRECTION[i].name(), FeatureAlarmType.TEXT);
            // Audio presence is tracked per Ethernet port, then link range and the AES67 and SMPTE
            // redundancy alarms follow, all CRITICAL.
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_AUDIO_ETH1_PRESENCE_ALARM[i].name(),
                    ServiceAlarmStatus.CRITICAL, IPG3901Constants.ALARM_AUDIO_ETH1_PRESENCE_ALARM[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_AUDIO_ETH2_PRESENCE_ALARM[i].name(),
                    ServiceAlarmStatus.CRITICAL, IPG3901Constants.ALARM_AUDIO_ETH2_PRESENCE_ALARM[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_AUDIO_LINK_IN_RANGE_ALARM[i].name(),
                    ServiceAlarmStatus.CRITICAL, IPG3901Constants.ALARM_AUDIO_LINK_IN_RANGE_ALARM[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_AUDIO_AES67_REDUNDANCY_ALARM[i].name(),
                    ServiceAlarmStatus.CRITICAL, IPG3901Constants.ALARM_AUDIO_AES67_REDUNDANCY_ALARM[i].name());
            this.addCardAlarm(gatewayStatusGroupPath, IPG3901Constants.GATEWAY_VIDEO_SMPTE_REDUNDANCY_ALARM[i].name(),
                    ServiceAlarmStatus.CRITICAL, IPG3901Constants.ALARM_VIDEO_SMPTE_REDUNDANCY_ALARM[i].name());
            // The remaining entries of the slot are text-only: stream and profile details,
            // per-port SMPTE timing and AES67 latency, offsets, and the syntonize and alignment
            // modes.
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.PRIMARY_AES67_STREAM_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.SECONDARY_AES67_STREAM_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.AUDIO_PROFILE_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);

            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.ETH1_SMPTE_TIMING_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.ETH2_SMPTE_TIMING_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);

            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.ETH1_AES67_LINK_LATENCY_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.ETH2_AES67_LINK_LATENCY_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);

            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.SMPTE_LINK_OFFSET_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.SDI_OUTPUT_TIMING_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.EXTRA_FRAME_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.AES67_LINK_OFFSET_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.SYNTONIZE_MODE_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
            this.addFeatureAlarm(gatewayStatusGroupPath, IPG3901Constants.ALIGNMENT_MODE_TEXT_ALARM[i].name(), FeatureAlarmType.TEXT);
        }

        // Card Alarm
        this.addCardAlarm(PATH_PREFIX, IPG3901Constants.ALARM_REAR_PRESENCE.name(), ServiceAlarmStatus.CRITICAL,
                AlarmConstants.REAR_PRESENCE_ALARM.name());
        // Card-level alarms are filed at the root path "/" itself, with no label lookup. Rear
        // presence comes first, then the FPGA temperature alarm, labelled with the shared hardware
        // overheat key.
        this.addCardAlarm(PATH_PREFIX, IPG3901Constants.HEALTH_TEMPERATURE_FPGA.name(), ServiceAlarmStatus.CRITICAL,
                HealthMonitoringConstants.ALARM_HARDWARE_OVERHEAT.name());
        // The hardware failure alarm uses HEALTH_OVERALL as its label key.
        this.addCardAlarm(PATH_PREFIX, IPG3901Constants.HEALTH_HARDWARE_FAILURE.name(), ServiceAlarmStatus.CRITICAL,
                IPG3901Constants.HEALTH_OVERALL.name());
        // The failure description is shown as text at the root. The card LED alarm registered
        // after it is the final step of the constructor and takes a fixed status path string.
        this.addFeatureAlarm(PATH_PREFIX, HealthMonitoringConstants.ALARM_HARDWARE_FAILURE_DESCRIPTION.name(), FeatureAlarmType.TEXT);
        // Card LED alarm
        this.addCardLedAlarm("STATUS::CardStatus.global.alarm");
    }
}
