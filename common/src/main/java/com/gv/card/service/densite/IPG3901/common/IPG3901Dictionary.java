/*
 * Builds, once in the constructor, three lookup tables that the UI reads through
 * UiMetadataProvider: display labels keyed by constant names or literal group ids, per-key maps
 * that turn raw business values into display text, and per-key sort priorities. After construction
 * the tables are only read, by getLabel, getValue and getOrderPriority. Each of these falls back
 * to its input, or to Integer.MAX_VALUE for priorities, when no entry exists. Many keys are
 * generated in loops over interface and gateway counts, so every constant array indexed there must
 * be at least as long as the loop's bound, or construction throws ArrayIndexOutOfBoundsException.
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.features.alarm.common.AlarmConstants;
import com.gv.card.service.features.healthmonitoring.common.HealthMonitoringConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipnetwork.common.IpNetworkConstants;
import com.gv.card.service.features.manualcontrol.common.ManualControlConstants;
import com.gv.card.service.features.ptp.common.PTPStatus;
import com.gv.card.service.features.ptp.common.PtpConstants;
import com.gv.card.service.features.reference.common.ReferenceConstants;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.gv.card.service.features.testpattern.common.TestPatternConstants;

import java.util.HashMap;
import java.util.Map;

public class IPG3901Dictionary implements UiMetadataProvider {

    /**
     * Keyed by an enum constant's name() or a literal id such as "ETHStatusGroup0". A later put
     * with the same key replaces the earlier label, so the order of the puts decides which text
     * wins.
     */
    private final Map<String, String> labels = new HashMap<String, String>();
    /**
     * The outer key names a field, and the inner map translates that field's raw values into
     * display text. Inner maps are stored by reference, and one instance can back several outer
     * keys. An inner entry under the null key acts as a default for unlisted values in getValue.
     */
    private final Map<String, Map<String, String>> values = new HashMap<String, Map<String, String>>();
    /**
     * Ranks raw values per field. getOrderPriority gives unlisted values Integer.MAX_VALUE, the
     * largest int, so they compare after every listed priority in ascending order.
     */
    private final Map<String, Map<String, Integer>> priorities = new HashMap<String, Map<String, Integer>>();

    /**
     * The constructor is the only writer of the three maps, so any new key must be added here.
     */
    public IPG3901Dictionary() {
        // Double labels for left menu
        labels.put(ManualControlConstants.DASHBOARD.name(), "Manual Card Configuration");
        labels.put(HealthMonitoringConstants.DASHBOARD.name(), "Health Monitor");
        labels.put(TestPatternConstants.DASHBOARD.name(), "Operation Mode");
        labels.put(ReferenceConstants.DASHBOARD.name(), "Reference");
        labels.put(PtpConstants.DASHBOARD.name(), "PTP");
        labels.put("PTPDisabled", " Disabled");

        // Manual Card Configuration Panel
        labels.put(IPG3901Constants.SYSTEM_SCAN_RATE.name(), "System-wide Scan Rate");
        labels.put(IPG3901Constants.SYSTEM_OUTPUT_ERROR_COLOR_FILL.name(), "Configurable Slate Color");
        labels.put(IPG3901Constants.SYSTEM_DEF_3G_VIDEO_FORMAT.name(), "3G");
        labels.put(IPG3901Constants.SYSTEM_DEF_HD_VIDEO_FORMAT.name(), "HD");
        labels.put(IPG3901Constants.SYSTEM_QOS_DSCP_SMPTE2022.name(), "SMPTE 2022-6");
        labels.put(IPG3901Constants.SYSTEM_QOS_DSCP_AES67.name(), "AES-67");
        labels.put(IPG3901Constants.SYSTEM_AUDIO_TIMESTAMP_SKEW.name(), "Enable Audio RTP Timestamp Skew");

        // Manual Card Configuration > Operation Mode
        labels.put(IPG3901Constants.TEST_ENABLE_ALL.name(), "Force ALL");
        labels.put(IPG3901Constants.TEST_FORMAT.name(), "Test Pattern Generator Format");

        // Health Monitoring Panel
        labels.put("GatewayGlobalStatusGroup", "Gateway Global Status");
        labels.put(TestPatternConstants.ALARM_COLOR_BARS.name(), "Color Bars");
        labels.put(IpGatewayConstants.ALARM_GLOBAL_SDI_STREAM_PRESENCE.name(), "Global SDI Stream Presence");
        labels.put(IpGatewayConstants.ALARM_GLOBAL_GATEWAY_STATUS.name(), "Global Gateway Status");

        // Runs once per Ethernet interface. The index selects that interface's constant from each
        // array, while the group id stays zero-based and the text is one-based: i = 0 gives
        // "ETHStatusGroup0" labelled "ETH 1 Status".
        for (int i = 0; i < IPG3901Constants.NUMBER_OF_ETH_INTERFACES; i++) {
            labels.put("ETHStatusGroup" + i, String.format("ETH %s Status", i + 1));
            labels.put(IpNetworkConstants.ALARM_LINK_STATUS[i].name(), "Ethernet Link");
            labels.put(IpNetworkConstants.SYSTEM_IP_ADDRESS[i].name(), "IP Address");
            labels.put(IpNetworkConstants.SYSTEM_SUBNET_MASK[i].name(), "Subnet Mask");
            labels.put(IpNetworkConstants.SYSTEM_DEFAULT_GATEWAY[i].name(), "Gateway");
        }

        labels.put("ReferenceGroup", "Reference");
        labels.put(ReferenceConstants.EXTERNAL_PRESENCE.name(), "External reference presence");
        labels.put(ReferenceConstants.URS_2997_PRESENCE.name(), "URS 29.97 Hz reference presence");
        labels.put(ReferenceConstants.URS_25_PRESENCE.name(), "URS 25 Hz reference presence");
        labels.put(IPG3901Constants.REFERENCE_MODE.name(), "Reference Source");
        labels.put(IPG3901Constants.URS_MODE.name(), "URS");
        labels.put(IPG3901Constants.ALARM_REFERENCE_PRESENCE_LABEL.name(), "Selected Reference missing");
        labels.put(IPG3901Constants.ALARM_REFERENCE_MISMATCH_LABEL.name(), "Reference Mismatch");
        labels.put(IPG3901Constants.ALARM_REFERENCE_DETAILS.name(), "Reference details : source & format");

        labels.put("PTPGroup", "PTP");
        labels.put(IPG3901Constants.ALARM_GLOBAL_PTP_PRESENCE_LABEL.name(), "Global PTP Locked");
        for (int i = 0; i < IPG3901Constants.NUMBER_OF_ETH_INTERFACES; i++) {
            labels.put(IPG3901Constants.PTP_ETH_STATUS_UI[i].name(), "PTP Presence");
            labels.put(IPG3901Constants.DOMAIN_NUMBER[i].name(), "Domain number");
            labels.put(IPG3901Constants.ANNOUNCE_INTERVAL[i].name(), "Announce Interval (sec)");
            labels.put(IPG3901Constants.ANNOUNCE_RECEIPT_TIMEOUT[i].name(), "Announce Receipt Timeout Count");
            labels.put(IPG3901Constants.PTP_MASTER_ID_STRING[i].name(), "Master ID");
            labels.put(IPG3901Constants.PTP_STEP[i].name(), "Step");
        }
        // Indexes 0 and 1 are written directly rather than in the interface loop, so this array
        // needs at least two elements whatever NUMBER_OF_ETH_INTERFACES is.
        labels.put(IPG3901Constants.ALARM_PTP_ETH_PRESENCE_ALARM[0].name(), "ETH1 PTP Locked");
        labels.put(IPG3901Constants.ALARM_PTP_ETH_PRESENCE_ALARM[1].name(), "ETH2 PTP Locked");
        labels.put(IPG3901Constants.GLOBAL_PTP_ENABLE.name(), "Enable PTP Status Reporting");

        labels.put(IPG3901Constants.NETWORK_OPERATION_MODE.name(), "Operation Mode:");
        // Only element 1 gets a label here, so element 0 is shown as its raw key name by getLabel.
        labels.put(IPG3901Constants.NETWORK_ETH_ENABLED[1].name(), "Enable");

        // Gateway Path status
        // 11 SDI
        for (int i = 0; i < IPG3901Constants.DEFAULT_NUMBER_OF_GATEWAYS; i++) {
            // SDI gateways take ids "GatewayStatus0" upward. The TICO loops below continue the
            // same numbering after them, so their ids never collide. For example, with 11 gateways
            // and 2 encoders, encoder 0 becomes "GatewayStatus11" and decoder 0 becomes
            // "GatewayStatus13".
            labels.put("GatewayStatus" + i, String.format("Gateway %s Status", i + 1));
        }
        // 2 TICO ENC
        for (int i = 0; i < IPG3901Constants.NUMBER_OF_TICO_ENCODERS; i++) {
            labels.put("GatewayStatus" + (i + IPG3901Constants.DEFAULT_NUMBER_OF_GATEWAYS), String.format("TICO ENC %s Status", i + 1));
        }
        // 2 TICO DEC
        for (int i = 0; i < IPG3901Constants.NUMBER_OF_TICO_DECODERS; i++) {
            // The offset adds both the gateway and the encoder counts, so decoders start right
            // after the last encoder id.
            labels.put("GatewayStatus" + (i + IPG3901Constants.DEFAULT_NUMBER_OF_GATEWAYS + IPG3901Constants.NUMBER_OF_TICO_ENCODERS),
                    String.format("TICO DEC %s Status", i + 1));
        }

        // This loop is bounded by MAX_NUMBER_OF_GATEWAYS, not DEFAULT_NUMBER_OF_GATEWAYS, so every
        // per-gateway array used below must hold at least MAX_NUMBER_OF_GATEWAYS entries.
        for (int i = 0; i < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; i++) {
            labels.put(IpGatewayConstants.ALARM_ACTIVE_STREAMS[i].name(), "Active Streams");
            labels.put(IpGatewayConstants.ALARM_PRIMARY_STREAM[i].name(), "Primary SMPTE 2022-6 Stream");
            labels.put(IpGatewayConstants.ALARM_SECONDARY_STREAM[i].name(), "Secondary SMPTE 2022-6 Stream");
            labels.put(IpGatewayConstants.ALARM_SDI_PRESENCE[i].name(), "SDI Presence");
            labels.put(IpGatewayConstants.ALARM_PRIMARY_SMPTE_2022_6_PRESENCE[i].name(), "Primary SMPTE-2022-6 Presence");
            labels.put(IpGatewayConstants.ALARM_BACKUP_SMPTE_2022_6_PRESENCE[i].name(), "Secondary SMPTE-2022-6 Presence");
            labels.put(IpGatewayConstants.ALARM_VIDEO_FORMAT_MISMATCH[i].name(), "Video Format Mismatch");
            labels.put(IPG3901Constants.GATEWAY_NAME[i].name(), "Gateway Name");
            labels.put(IPG3901Constants.GATEWAY_STATUS[i].name(), "Gateway Status");
            labels.put(IPG3901Constants.GATEWAY_VIDEO_FORMAT[i].name(), "Video Format");
            labels.put(IPG3901Constants.GATEWAY_DIRECTION[i].name(), "Gateway Direction");
            labels.put(IPG3901Constants.GATEWAY_OUTPUT_TIMING[i].name(), "Output Timing");
            labels.put(IPG3901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING[i].name(), "ETH1 (usec)");
            labels.put(IPG3901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING[i].name(), "ETH2 (usec)");
            labels.put(IPG3901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES[i].name(), "+ 1 frame");
            labels.put(IPG3901Constants.GATEWAY_VIDEO_LINK_OFFSET_MEASURE[i].name(), "Link Offset (usec)");
            labels.put(IPG3901Constants.ALARM_VIDEO_SMPTE_REDUNDANCY_ALARM[i].name(), "SMPTE 2022-6 Redundancy");
            // Same text as the video timing labels above, but under a different key, so the two
            // never overwrite each other.
            labels.put(IPG3901Constants.GATEWAY_AUDIO_ETH1_LATENCY[i].name(), "ETH1 (usec)");
            labels.put(IPG3901Constants.GATEWAY_AUDIO_ETH2_LATENCY[i].name(), "ETH2 (usec)");
            labels.put(IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET[i].name(), "Link Offset");
            labels.put(IPG3901Constants.GATEWAY_AUDIO_SYNTONIZE[i].name(), "Syntonize");
            labels.put(IPG3901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[i].name(), "Alignment Mode");
            labels.put(IPG3901Constants.ALARM_AUDIO_ETH1_PRESENCE_ALARM[i].name(), "Primary AES-67 Presence");
            labels.put(IPG3901Constants.ALARM_AUDIO_ETH2_PRESENCE_ALARM[i].name(), "Secondary AES-67 Presence");
            labels.put(IPG3901Constants.ALARM_AUDIO_LINK_IN_RANGE_ALARM[i].name(), "AES-67 IN Range");
            labels.put(IPG3901Constants.ALARM_AUDIO_AES67_REDUNDANCY_ALARM[i].name(), "AES-67 Redundancy");
            labels.put(IPG3901Constants.PRIMARY_AES67_STREAM_TEXT_ALARM[i].name(), "Primary AES-67 Stream");
            labels.put(IPG3901Constants.SECONDARY_AES67_STREAM_TEXT_ALARM[i].name(), "Secondary AES-67 Stream");
            labels.put(IPG3901Constants.AUDIO_PROFILE_TEXT_ALARM[i].name(), "Audio profile");
            labels.put(IPG3901Constants.ETH1_SMPTE_TIMING_TEXT_ALARM[i].name(), "ETH1 SMPTE 2022-6 Timing to Reference");
            labels.put(IPG3901Constants.ETH2_SMPTE_TIMING_TEXT_ALARM[i].name(), "ETH2 SMPTE 2022-6 Timing to Reference");
            labels.put(IPG3901Constants.ETH1_AES67_LINK_LATENCY_TEXT_ALARM[i].name(), "ETH1 AES-67 Link Latency");
            labels.put(IPG3901Constants.ETH2_AES67_LINK_LATENCY_TEXT_ALARM[i].name(), "ETH2 AES-67 Link Latency");
            labels.put(IPG3901Constants.SMPTE_LINK_OFFSET_TEXT_ALARM[i].name(), "SMPTE 2022-6 Link Offset");
            labels.put(IPG3901Constants.SDI_OUTPUT_TIMING_TEXT_ALARM[i].name(), "SDI Output Timing");
            labels.put(IPG3901Constants.EXTRA_FRAME_TEXT_ALARM[i].name(), "+1 Frame");
            labels.put(IPG3901Constants.AES67_LINK_OFFSET_TEXT_ALARM[i].name(), "AES-67 Link Offset");
            labels.put(IPG3901Constants.SYNTONIZE_MODE_TEXT_ALARM[i].name(), "Syntonize Mode");
            labels.put(IPG3901Constants.ALIGNMENT_MODE_TEXT_ALARM[i].name(), "Alignment Mode");
        }

        labels.put(HealthMonitoringConstants.ALARM_HARDWARE_FAILURE.name(), "Hardware Failure");
        labels.put(HealthMonitoringConstants.ALARM_HARDWARE_FAILURE_DESCRIPTION.name(), "Hardware Failure Description");
        labels.put(HealthMonitoringConstants.ALARM_HARDWARE_OVERHEAT.name(), "Hardware Overheating");
        labels.put(AlarmConstants.REAR_PRESENCE_ALARM.name(), "Rear");
        labels.put("cardLedAlarm", "Card LED");

        // Status Tab
        labels.put("overall_status", "Overall");
        labels.put(IPG3901Constants.HEALTH_OVERALL.name(), "Hardware Failure");
        labels.put(IPG3901Constants.REAR_TYPE.name(), "Rear Type");
        for (int i = 0; i < IPG3901Constants.NUMBER_OF_ETH_INTERFACES; i++) {
            labels.put(SfpConstants.PART_NUMBER[i].name(), "Part Number: ");
            labels.put(SfpConstants.PRESENCE[i].name(), "Presence: ");
            labels.put(SfpConstants.TYPE[i].name(), "Type: ");
            labels.put(SfpConstants.VENDOR[i].name(), "Vendor: ");
            labels.put(SfpConstants.SERIAL_NUMBER[i].name(), "Serial Number: ");
            labels.put(SfpConstants.DATA_CODE[i].name(), "Data Code: ");
            labels.put(SfpConstants.WAVE_LENGTH[i].name(), "Wavelength (nm): ");
            labels.put(IPG3901Constants.ALARM_SFP_PRESENCE_ALARM[i].name(), "SFP+ Presence");
            labels.put(IPG3901Constants.NETWORK_MAC_ADDRESS[i].name(), "MAC Address");
        }

        // SDI IN1 - IN 2
        for (int i = 1; i <= 2; i++) {
            // The loop counts from 1 for the display number and subtracts 1 for the array index,
            // so slots 0 and 1 become "SDI IN 1" and "SDI IN 2".
            labels.put(IPG3901Constants.GATEWAY_VIDEO_ASYNCHRONOUS[i - 1].name(), "SDI IN " + i);
        }
        // SDI I/O 1 - I/O 7
        for (int i = 1; i <= IPG3901Constants.NUMBER_OF_IO_GATEWAY; i++) {
            // i = 1 lands on slot IO_AND_OUT_GATEWAY_MIN_INDEX. For example, if that index were 2,
            // "SDI I/O 1" would sit right after the two inputs, and I/O n at slot n + 1.
            labels.put(IPG3901Constants.GATEWAY_VIDEO_ASYNCHRONOUS[i + IPG3901Constants.IO_AND_OUT_GATEWAY_MIN_INDEX - 1].name(), "SDI I/O " + i);
        }
        // TICO 1 - 2
        for (int i = 1; i <= IPG3901Constants.NUMBER_OF_TICO_ENCODERS; i++) {
            // Encoder 1 lands on slot DEFAULT_NUMBER_OF_GATEWAYS, the first slot after the SDI
            // gateways, and each further encoder takes the next slot.
            labels.put(IPG3901Constants.GATEWAY_VIDEO_ASYNCHRONOUS[i + IPG3901Constants.DEFAULT_NUMBER_OF_GATEWAYS - 1].name(), "TICO " + i + " - ENC");
        }

        // ENUM -> label
        Map<String, String> keyValues = new HashMap<String, String>();
        // Keys are raw values as reported for the field. getValue turns "5994" into "59.94 Hz",
        // while an unlisted value such as "60" comes back unchanged because this map has no
        // null-key default.
        keyValues.put("50", "50 Hz");
        keyValues.put("5994", "59.94 Hz");
        values.put(IPG3901Constants.SYSTEM_SCAN_RATE.name(), keyValues);

        // A fresh map is needed for each field because values keeps the reference. Clearing and
        // reusing the previous map would change the entries already stored for earlier fields.
        keyValues = new HashMap<String, String>();
        keyValues.put("rUrsOff", "Off");
        keyValues.put("rUrsOn", "On");
        values.put(IPG3901Constants.URS_MODE.name(), keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("refModeAuto", "Auto");
        keyValues.put("refModeExternal", "External");
        keyValues.put("refModeUrs", "URS");
        values.put(IPG3901Constants.REFERENCE_MODE.name(), keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("rUnknown", "Unknown");
        keyValues.put("r525", "NTSC");
        keyValues.put("r625", "PAL");
        keyValues.put("r1080i59", "1080i59Hz");
        keyValues.put("r1080i50", "1080i50Hz");
        keyValues.put("r720p59", "720p59Hz");
        keyValues.put("r720p50", "720p50Hz");
        values.put(IPG3901Constants.EXTERNAL_REFERENCE_FORMAT.name(), keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("refVideoNoRef", "No Reference");
        keyValues.put("refExternal", "External");
        keyValues.put("refUrs", "URS");
        values.put(IPG3901Constants.SELECTED_REFERENCE.name(), keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("rUnknown", "Unknown");
        keyValues.put("rNoRef", "None");
        keyValues.put("rUrs2997", "URS 29.97Hz");
        keyValues.put("rUrs25", "URS 25Hz");
        keyValues.put("r525", "NTSC");
        keyValues.put("r625", "PAL");
        keyValues.put("r1080i59", "1080i59Hz");
        keyValues.put("r1080i50", "1080i50Hz");
        keyValues.put("r720p59", "720p59Hz");
        keyValues.put("r720p50", "720p50Hz");
        values.put(IPG3901Constants.SELECTED_REFERENCE_FORMAT.name(), keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("Missing", "Missing");
        keyValues.put("Unsupported", "Unsupported");
        keyValues.put("Mismatch", "Mismatch");
        keyValues.put("Not Locked", "Not Locked");
        keyValues.put("Format", "Format");
        // Each word maps to itself, so getValue returns the same text for these words as for
        // unlisted ones.
        values.put(ReferenceConstants.DASHBOARD.name(), keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("testPatternModeDisabled", "Process");
        // The outer key equals the inner key. Only getValue("testPatternModeDisabled",
        // "testPatternModeDisabled") yields "Process", and any other value under this key is
        // returned as given.
        values.put("testPatternModeDisabled", keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("testPatternModeEnabled", "Test Pattern Enabled");
        values.put("testPatternModeEnabled", keyValues);

        keyValues = new HashMap<String, String>();
        // The text holds a %s placeholder that getValue does not fill, so callers must format it
        // with the failing item before display.
        keyValues.put("healthMonitoringHardwareFault",
                "%s fan failure, you should fix the problem. Otherwise, you may harm your card.");
        values.put("healthMonitoringHardwareFault", keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("healthMonitoringHardwareOverheating",
                "Hardware is overheating, you should fix the problem. Otherwise, you may harm your card.");
        values.put("healthMonitoringHardwareOverheating", keyValues);

        keyValues = new HashMap<String, String>();
        keyValues.put("healthMonitoringHardwareNormal", "Hardware OK");
        values.put("healthMonitoringHardwareNormal", keyValues);

        keyValues = new HashMap<String, String>();
        // The display text is HTML with a line break, so it shows on two lines where HTML text is
        // rendered. "Separate" is shown unchanged.
        keyValues.put("Group Sync (TR04)", "<html>Group Sync <br> (TR04)</html>");
        keyValues.put("Separate", "Separate");

        // Every gateway's alignment-mode key points to this one map instance, so a change to it
        // affects all gateways at once.
        for (int i = 0; i < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; i++) {
            values.put(IPG3901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[i].name(), keyValues);
        }

        keyValues = new HashMap<String, String>();
        // Keys come from PTPStatus.getStatusString, so the translation follows whatever strings
        // those constants return.
        keyValues.put(PTPStatus.APP_STOPPED.getStatusString(), "stopped");
        keyValues.put(PTPStatus.APP_STARTED.getStatusString(), "started");
        keyValues.put(PTPStatus.PTP_PRESENT.getStatusString(), "present");
        keyValues.put(PTPStatus.ST2059_LOCKED.getStatusString(), "locked");
        keyValues.put(PTPStatus.FATAL_ERROR.getStatusString(), "fatal error");
        values.put(PtpConstants.DASHBOARD.name(), keyValues);

        // Orders the reference-mode choices Auto, External, URS, then NoRef. "refModeNoRef" has a
        // priority but no entry in the REFERENCE_MODE value map, so getValue returns it raw.
        Map<String, Integer> keyPriorities = new HashMap<String, Integer>();
        keyPriorities.put("refModeAuto", 1);
        keyPriorities.put("refModeExternal", 2);
        keyPriorities.put("refModeUrs", 3);
        keyPriorities.put("refModeNoRef", 4);
        priorities.put(IPG3901Constants.REFERENCE_MODE.name(), keyPriorities);
    }

    /**
     * Returns the mapped label, or the key itself when none exists, so unknown ids show as raw
     * text rather than null. Example: "GatewayStatus0" gives "Gateway 1 Status", while "foo" gives
     * "foo".
     */
    @Override
    public String getLabel(String key) {
        String result = labels.get(key);
        if (result != null) {
            return result;
        } else {
            return key;
        }
    }

    /**
     * Looks up the field's inner map first. With no map for the field, the raw value passes
     * through untouched.
     */
    @Override
    public String getValue(String key, String businessValue) {
        Map<String,String> keyValues = values.get(key);
        if (keyValues != null) {
            // A null-key entry serves as the per-field default for unlisted values. Without one,
            // the business value itself is the fallback. Example: for SYSTEM_SCAN_RATE, "50" gives
            // "50 Hz" and "60" gives "60".
            String defaultValue = keyValues.get(null);
            return keyValues.getOrDefault(businessValue, defaultValue != null ? defaultValue : businessValue);
        } else {
            return businessValue;
        }
    }

    /**
     * Example: for REFERENCE_MODE, "refModeUrs" gives 3, while an unlisted value, or any field
     * without a priority map, gives Integer.MAX_VALUE.
     */
    @Override
    public int getOrderPriority(String key, String businessValue) {
        Map<String,Integer> keyPriorities = priorities.get(key);
        if (keyPriorities != null) {
            return keyPriorities.getOrDefault(businessValue, Integer.MAX_VALUE);
        } else {
            return Integer.MAX_VALUE;
        }
    }

}
