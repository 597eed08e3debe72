/*
 * Supplies the IPG3901 card service with fixed labels, numeric limits, a firmware-version
 * classifier, a rear-module check and a large set of prebuilt Key objects that address the card's
 * parameters. Each Key comes from one chain: KeyWorker.filter with a filter and an optional string
 * argument, then an optional index call with a slot number, then token. Most parts come from the
 * IPG3901Filters, IPG3901Indexes and IPG3901Tokens families, and a few label and PTP keys come
 * from the Feature families. Single keys are built in field initializers, while the per-slot
 * arrays start empty and are filled by the closing static block. The shown code writes these
 * arrays only during class initialization, and callers then pick a key by slot, for example
 * GATEWAY_STATUS[3] or NETWORK_IP_ADDRESS[1].
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

import java.util.Arrays;

/**
 * This class holds card-wide constants and the prebuilt keys for every parameter, built once when
 * the class is initialized. Arrays are indexed by gateway, interface, TICO codec or preset slot,
 * and each family maps its slot to the key index with its own base.
 */
public class IPG3901Constants {

    /*
     * firmware version constants used for feature implementation control
     * can be extended as required
     */
    public enum FirmwareVersion {
        /**
         * Each versionStr is compared as a prefix of the reported firmware string, not as a whole
         * value.
         */
        NOT_DEFINED("NA"),
        /**
         * This constant and TWO_0_X share no prefix with each other, so their relative order does
         * not matter. A new constant with the shorter prefix "2" would have to be declared after
         * both of them, or it would take "2.1.4" away from TWO_1_X.
         */
        TWO_1_X("2.1"),
        /**
         * Because only the start is compared, "2.05" or "2.0-rc" also map here, and so would any
         * other text that begins with "2.0".
         */
        TWO_0_X("2.0");

        /**
         * This is the prefix that toEnum compares against and getVersionString returns. Each
         * constant sets it once, through the constructor.
         */
        private String versionStr;

        /**
         * An enum constructor can only be called by the constant declarations above. It runs once
         * per constant when the enum is initialized.
         */
        private FirmwareVersion(String versionStr) {
            this.versionStr = versionStr;
        }

        /**
         * This returns the stored prefix and not a full version string. For example, TWO_1_X gives
         * "2.1" and NOT_DEFINED gives "NA", even when toEnum matched a longer input such as
         * "2.1.4".
         */
        public String getVersionString() {
            return versionStr;
        }

        /**
         * Prefixes are tried in declaration order and the first match wins, so a longer prefix
         * must be declared before any shorter prefix it starts with. For example, "2.1.4" gives
         * TWO_1_X, "2.0.7" gives TWO_0_X and "3.0" gives NOT_DEFINED. "2.10" also gives TWO_1_X,
         * because only the start of the string is compared. A null argument throws
         * NullPointerException from startsWith.
         */
        public static FirmwareVersion toEnum(String str) {
            // values() returns a fresh array in declaration order on each call, and that order is
            // what makes the first-match rule work.
            for (FirmwareVersion value : FirmwareVersion.values()) {
                // NOT_DEFINED is declared first, so a string starting with "NA" returns it here
                // rather than through the fallback below.
                if (str.startsWith(value.versionStr)) {
                    // The return ends the loop at the first prefix that matches, so no later
                    // constant is tested.
                    return value;
                }
            }
            // An empty input string also reaches this line, because "" does not start with any of
            // the non-empty prefixes.
            return NOT_DEFINED; // default value for a non-taken version string
        }
    }
    
    
    /**
     * Every per-gateway Key array below is sized by MAX_NUMBER_OF_GATEWAYS. Slots 0 to 14
     * therefore exist even when the DEFAULT (11) or KMX (10) count applies.
     */
    public static final int MAX_NUMBER_OF_GATEWAYS = 15;
    /**
     * This count sizes TEST_ENABLE and bounds its loop, so gateway slots 0 to 10 have a
     * test-enable key.
     */
    public static final int DEFAULT_NUMBER_OF_GATEWAYS = 11;
    /**
     * This is one fewer than DEFAULT_NUMBER_OF_GATEWAYS. The per-gateway arrays still hold
     * MAX_NUMBER_OF_GATEWAYS slots, so slots 10 to 14 keep their keys whichever count applies.
     */
    public static final int KMX_NUMBER_OF_GATEWAYS = 10;
    /**
     * This count must match the length of ETH_INTERFACES and the fixed two-slot writes in the
     * static block.
     */
    public static final int NUMBER_OF_ETH_INTERFACES = 2;
    /**
     * Position 0 is "ETH1" and position 1 is "ETH2", which lines up with slots 0 and 1 of the
     * NETWORK_ arrays. Those arrays are keyed with ETH index 1 and 2.
     */
    public static final String[] ETH_INTERFACES = new String[] { "ETH1", "ETH2" };
    /**
     * This is an exact, case-sensitive text, so an equals comparison against "no error" or "No
     * Error" would fail.
     */
    public static final String COMMAND_STATUS_OK = "No error";
    /**
     * The two output-on-error labels are whole phrases, and matching them with equals needs the
     * exact wording and case, including the space in "color slate".
     */
    public static final String OUTPUT_ON_ERROR_COLOR_FILL = "Configurable color slate";
    public static final String OUTPUT_ON_ERROR_KILL = "Kill";

    /**
     * Scan rates are written as digit strings without a decimal point. A text comparison against
     * "59.94" or "50.0" would therefore not match these constants. Each string pairs with the
     * OUTPUT_TIMING_MAX constant that has the same suffix.
     */
    public static final String SCAN_RATE_50 = "50";
    public static final String SCAN_RATE_5994 = "5994";
    /**
     * Both limits equal 1,000,000 divided by the scan rate, with 5994 read as 59.94. That gives
     * 1,000,000 / 50 = 20000 and 1,000,000 / 59.94 ≈ 16683.35, kept as 16683. A new scan rate
     * constant needs its own limit worked out the same way.
     */
    public static final int OUTPUT_TIMING_MAX_FOR_SCAN_RATE_50 = 20000;
    /**
     * Truncating 16683.35 and rounding it both give 16683, so either rule reproduces this limit.
     */
    public static final int OUTPUT_TIMING_MAX_FOR_SCAN_RATE_5994 = 16683;

    /**
     * If both bounds are inclusive, 2 to 10 covers nine gateways, which equals
     * NUMBER_OF_IO_GATEWAY (7) plus NUMBER_OF_OUTPUT_GATEWAY (2).
     */
    public static final int IO_AND_OUT_GATEWAY_MIN_INDEX = 2;
    /**
     * With DEFAULT_NUMBER_OF_GATEWAYS at 11, slot 10 is the last default gateway. The range 2 to
     * 10 therefore ends at the top of the default count, and slots 0 and 1 fall below it.
     */
    public static final int IO_AND_OUT_GATEWAY_MAX_INDEX = 10;
    /**
     * Changing this value or NUMBER_OF_OUTPUT_GATEWAY breaks the equality with the nine-slot range
     * noted above, unless the MIN or MAX index moves with it.
     */
    public static final int NUMBER_OF_IO_GATEWAY = 7;
    public static final int NUMBER_OF_OUTPUT_GATEWAY = 2;
    /**
     * This value sizes the four TICO_DECODER_ arrays and bounds the decoder loop, so decoders get
     * filter arguments "1" and "2".
     */
    public static final int NUMBER_OF_TICO_DECODERS = 2;
    /**
     * This value sizes the first dimension of both two-dimensional encoder arrays, as well as the
     * three one-dimensional TICO_ENCODER_ arrays.
     */
    public static final int NUMBER_OF_TICO_ENCODERS = 2;
    /**
     * This value sizes the second dimension, so TICO_ENCODER_PRESENCE and
     * TICO_ENCODER_LINK_ASSIGNMENT each hold 2 × 4 = 8 keys.
     */
    public static final int NUMBER_OF_TICO_ENCODER_LINKS = 4;
    /**
     * This is a label string, and it has no tie in this class to the CARD_OPTION_TICO or
     * CARD_OPTION_STATUS_TICO keys.
     */
    public static final String CARD_OPTION_TICO_ACTIVATED = "TICO activated";
    /**
     * This must equal the number of USERn_PROFILE constants and sets the length of PRESETS_NAME.
     */
    public static final int GLOBAL_USER_PRESETS_COUNT = 5;

    /**
     * Together with ALL_PROFILE and the five USERn_PROFILE names, this gives seven profile labels,
     * and each of them is a distinct exact string.
     */
    public static final String CURRENT_PROFILE = "Current";
    /**
     * The two prefixes differ only in case, so an equals or startsWith check against one does not
     * match the other.
     */
    public static final String USER_FRIENDLY_VALUE_PREFIX = "USER";
    /**
     * For example, "User Preset 1".startsWith(USER_VALUE_PREFIX) is true, while
     * startsWith(USER_FRIENDLY_VALUE_PREFIX) on the same string is false.
     */
    public static final String USER_VALUE_PREFIX = "User";

    public static final String ALL_PROFILE = "All";
    /**
     * Adding a sixth preset name also needs GLOBAL_USER_PRESETS_COUNT raised to 6. That grows
     * PRESETS_NAME and its loop together.
     */
    public static final String USER1_PROFILE = "User Preset 1";
    public static final String USER2_PROFILE = "User Preset 2";
    public static final String USER3_PROFILE = "User Preset 3";
    public static final String USER4_PROFILE = "User Preset 4";
    public static final String USER5_PROFILE = "User Preset 5";
    /**
     * The group identifiers are plain strings with no link in this class to any Key.
     * GATEWAY_STATUS_GROUP's text "GatewayStatus" differs from the name of the GATEWAY_STATUS key
     * array.
     */
    public static final String GATEWAY_GLOBAL_STATUS_GROUP = "GatewayGlobalStatusGroup";
    public static final String ETH_STATUS_GROUP = "ETHStatusGroup";
    public static final String REFERENCE_GROUP = "ReferenceGroup";
    public static final String PTP_GROUP = "PTPGroup";
    public static final String GATEWAY_STATUS_GROUP = "GatewayStatus";
    /**
     * This is the only gateway direction value that has a constant in this class.
     */
    public static final String GATEWAY_INPUT_DIRECTION_VALUE = "SDI to IP";

    /**
     * Because the array is private, outside code can only test against these names through
     * isKMXRear. A new rear model needs its exact name added here.
     */
    private static final String KMX_REARS[] = { "KMX-3901-IN-IP-D-3PRP", "KMX-3901-IN-IP-D-3+TRP" };
    /**
     * Both words use mixed case, so "OK" or "ERROR" would not equal these constants.
     */
    public static final String OK_STATUS = "Ok";
    public static final String ERROR_STATUS = "Error";
    /**
     * Both "N/A" constants are equal strings, so a value that matches one also matches the other.
     */
    public static final String NOT_AVAILABLE_STATUS = "N/A";
    public static final String AUDIO_LINK_NOT_AVAILABLE = "N/A";
    /**
     * The two range labels are separate exact strings. "Not in range" does not contain "In range"
     * with a capital I, so a contains test against AUDIO_LINK_IN_RANGE would not confuse the two.
     */
    public static final String AUDIO_LINK_NOT_IN_RANGE = "Not in range";
    public static final String AUDIO_LINK_IN_RANGE = "In range";
    /**
     * These two mode labels share the GLOBAL_REDUNDANCY_MODE naming of the token behind
     * NETWORK_OPERATION_MODE, which is declared further down.
     */
    public static final String GLOBAL_REDUNDANCY_MODE_REDUNDANCY = "Redundancy";
    public static final String GLOBAL_REDUNDANCY_MODE_AGGREGATION = "Aggregation";

    /**
     * The match is exact and case-sensitive against either rear name. Null returns false, because
     * the list's contains compares nulls without throwing. A new fixed-size list view over
     * KMX_REARS is made on each call.
     */
    public static final boolean isKMXRear(String rearType) {
        return Arrays.asList(KMX_REARS).contains(rearType);
    }

    /**
     * Single-instance keys have a null filter argument and no index. They are built once, during
     * class initialization.
     */
    public static final Key SYSTEM_OUTPUT_ERROR_COLOR_FILL = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.OUTPUT_ERROR_COLOR_FILL);
    /**
     * GATEWAY_CONTROL holds most card-wide settings here. They are the error color fill, the scan
     * rate, both default video formats, both DSCP values, audio timestamp skew, redundancy mode,
     * PTP enable and the test format, each with no index.
     */
    public static final Key SYSTEM_SCAN_RATE = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.SCAN_RATE);
    /**
     * This key shares the GATEWAY_STATUS filter with the per-gateway status keys but has no index
     * call, so a single key covers the whole card.
     */
    public static final Key SYSTEM_LAST_COMMAND_STATUS = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
            .token(IPG3901Tokens.LAST_COMMAND_STATUS);
    /**
     * SNAPSHOT is the only key in this class under the DEBUG filter.
     */
    public static final Key SYSTEM_SNAPSHOT = KeyWorker.filter(IPG3901Filters.DEBUG, null)
            .token(IPG3901Tokens.SNAPSHOT);
    /**
     * The 3G and HD default formats are separate tokens under the same filter, so each needs its
     * own key.
     */
    public static final Key SYSTEM_DEF_3G_VIDEO_FORMAT = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.DEF_3G_VIDEO_FORMAT);
    public static final Key SYSTEM_DEF_HD_VIDEO_FORMAT = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.DEF_HD_VIDEO_FORMAT);
    /**
     * The SMPTE 2022 and AES67 DSCP values are two distinct tokens. Nothing in this class ties
     * either one to a specific gateway.
     */
    public static final Key SYSTEM_QOS_DSCP_SMPTE2022 = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.QOS_DSCP_SMPTE2022);
    public static final Key SYSTEM_QOS_DSCP_AES67 = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.QOS_DSCP_AES67);
    /**
     * The field name drops the _ENABLE that ends its token, AUDIO_TIMESTAMP_SKEW_ENABLE.
     */
    public static final Key SYSTEM_AUDIO_TIMESTAMP_SKEW = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.AUDIO_TIMESTAMP_SKEW_ENABLE);
    /**
     * The arrays are allocated here with every slot null, and the static block at the end of the
     * class fills them.
     */
    public static final Key GATEWAY_ENABLE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_ENABLE_GRAYED[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_NAME[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The ETH interface and its redundancy counterpart are separate tokens under the same
     * GATEWAY_CONFIG index, so each gateway slot has two keys. The same pairing repeats for the IP
     * address, port and IGMP address arrays that follow.
     */
    public static final Key GATEWAY_ETH_INTERFACE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_ETH_INTERFACE_REDUNDANCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IP_ADDRESS[]= new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IP_ADDRESS_REDUNDANCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IP_PORT[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IP_PORT_REDUNDANCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IGMP_ADDRESS[]= new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IGMP_REDUNDANCY_ADDRESS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The audio arrays from here on are keyed in the static block by GATEWAY_AUDIO_CONFIG,
     * GATEWAY_AUDIO_STATUS, GATEWAY_STATUS or GATEWA_AUDIO_SIGNAL, chosen per key. Their
     * declaration order does not match the order in which they are built.
     */
    public static final Key GATEWAY_AUDIO_ENABLE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH_INTERFACE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH_INTERFACE_REDUNDANCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_IP_ADDRESS[]= new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_IP_PORT[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_IP_PORT_REDUNDANCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_IGMP_ADDRESS[]= new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * Although it is declared among status arrays, this is a control key. It is built under
     * GATEWAY_CONTROL with the GATEWAY_AUDIO_CONFIG index.
     */
    public static final Key GATEWAY_AUDIO_LINK_OFFSET[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The per-interface audio IP status keys are built under GATEWAY_STATUS with the
     * GATEWAY_AUDIO_STATUS index, one pair per gateway slot.
     */
    public static final Key GATEWAY_AUDIO_ETH1_IP_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH2_IP_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_IGMP_REDUNDANCY_ADDRESS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_PROFILE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH1_LATENCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * Each latency key has a matching _VALID key built from the same filter and the same
     * GATEWAY_AUDIO_STATUS index, for both ETH1 and ETH2.
     */
    public static final Key GATEWAY_AUDIO_ETH1_LATENCY_VALID[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH1_PRESENCE_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH2_LATENCY[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH2_LATENCY_VALID[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH2_PRESENCE_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_LINK_IN_RANGE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_SYNTONIZE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ALIGNMENT_MODE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The AUDIO_LINK_IN_RANGE_ALARM token is also built under the ALARM filter with a string
     * gateway number, in ALARM_AUDIO_LINK_IN_RANGE_ALARM. The same double build applies to both
     * audio presence alarms, the AES67 redundancy alarm and the video SMPTE redundancy alarm.
     */
    public static final Key GATEWAY_AUDIO_LINK_IN_RANGE_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_AES67_REDUNDANCY_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_REDUNDANCY_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH1_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_ETH2_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_OUTPUT_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_AUDIO_RESET_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];

    /**
     * In the video group, transport mode, asynchronous, direction, output timing and extra frames
     * are GATEWAY_CONTROL keys with the GATEWAY_CONFIG index. All the others except the reset key
     * are GATEWAY_STATUS keys with the GATEWAY_STATUS index.
     */
    public static final Key GATEWAY_VIDEO_TRANSPORT_MODE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The array name is plural, while its token is ACTIVE_STREAM.
     */
    public static final Key GATEWAY_ACTIVE_STREAMS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * Each key in this array uses the GATEWAY_STATUS filter, the GATEWAY_STATUS index and the
     * GATEWAY_STATUS token. Only the class qualifier tells the field apart from those three.
     */
    public static final Key GATEWAY_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_SDI_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IP_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_IP_REDUNDANCY_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_SDI_PRESENCE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * Primary and backup presence are two tokens under the same filter and index, so a gateway
     * slot has one key for each stream.
     */
    public static final Key GATEWAY_PRIMARY_SMPTE_2022_6_PRESENCE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_BACKUP_SMPTE_2022_6_PRESENCE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_FORMAT_MISMATCH[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * This is a per-gateway status key. The DEF_3G and DEF_HD format keys above are card-wide
     * control keys with no index.
     */
    public static final Key GATEWAY_VIDEO_FORMAT[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_DIRECTION[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The output timing control key shares its OUTPUT_TIMING token with
     * SDI_OUTPUT_TIMING_TEXT_ALARM. This class applies no range to its value, and the
     * OUTPUT_TIMING_MAX constants are related to it only by name.
     */
    public static final Key GATEWAY_OUTPUT_TIMING[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_OUTPUT_EXTRA_FRAMES[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The ETH1 and ETH2 input timings each have their own _VALID key, declared just below.
     */
    public static final Key GATEWAY_VIDEO_ETH1_INPUT_TIMING[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_ETH2_INPUT_TIMING[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_ETH2_INPUT_TIMING_VALID[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * The link offset measurement and its _VALID flag use the GATEWAY_STATUS index, while the
     * audio link offset is a control key on GATEWAY_AUDIO_CONFIG.
     */
    public static final Key GATEWAY_VIDEO_LINK_OFFSET_MEASURE[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_LINK_OFFSET_MEASURE_VALID[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_RESET_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_ETH1_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_ETH2_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_OUTPUT_ERROR[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_REDUNDANCY_STATUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_VIDEO_SMPTE_REDUNDANCY_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * Lines and nanoseconds share one _VALID key, unlike the input timings, where each value has
     * its own.
     */
    public static final Key GATEWAY_OUTPUT_TIMING_LINES[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_OUTPUT_TIMING_NANOSECONDS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key GATEWAY_OUTPUT_TIMING_LINES_NANOSECONDS_VALID[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * Although this array is declared last, the loop builds it right after
     * GATEWAY_VIDEO_TRANSPORT_MODE, with the same filter and index.
     */
    public static final Key GATEWAY_VIDEO_ASYNCHRONOUS[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];

    /**
     * The TX and RX maximums are card-wide status keys with no index, and they sit under the same
     * filter as SYSTEM_LAST_COMMAND_STATUS.
     */
    public static final Key MAX_TX_GATEWAY = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
            .token(IPG3901Tokens.MAX_TX_GATEWAY);
    public static final Key MAX_RX_GATEWAY = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
            .token(IPG3901Tokens.MAX_RX_GATEWAY);
    /**
     * This key is built under GATEWAY_CONTROL, not NETWORK_CONTROL, and it uses the
     * GLOBAL_REDUNDANCY_MODE token.
     */
    public static final Key NETWORK_OPERATION_MODE = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.GLOBAL_REDUNDANCY_MODE);
    /**
     * The NETWORK_ arrays split settable values under NETWORK_CONTROL from read values under
     * NETWORK_STATUS, and each array has one slot per interface.
     */
    public static final Key NETWORK_ETH_ENABLED[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_IP_ADDRESS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_SUBNET_MASK[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_DEFAULT_GATEWAY[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_STATUS_LINK[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * The status IP address, subnet mask and default gateway reuse the IP_ADDR, SUBNET_MASK and
     * DEFAULT_GATEWAY tokens of the control keys. Only the filter separates them.
     */
    public static final Key NETWORK_STATUS_IP_ADDRESS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_STATUS_SUBNET_MASK[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_STATUS_DEFAULT_GATEWAY[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * The MAC address exists only as a status key. It has no control counterpart.
     */
    public static final Key NETWORK_MAC_ADDRESS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key NETWORK_SFP_STATUS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * This array holds two keys with distinct per-interface tokens, while ALARM_SFP_PRESENCE_ALARM
     * uses one token with a numbered ALARM filter argument.
     */
    public static final Key SFP_PRESENCE_ALARM[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * The ping address is built under NETWORK_SIGNAL, while the ping message and ping status are
     * built under NETWORK_STATUS, all with the same ETH index.
     */
    public static final Key PING_ADDRESS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PING_MESSAGE[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PING_STATUS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * The four counters per interface each get their own key. STATS_CLEAR has no ETH index, so one
     * key serves both interfaces.
     */
    public static final Key STATS_RX_PACKETS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key STATS_RX_ERRORS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key STATS_TX_PACKETS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key STATS_TX_ERRORS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * The SIGNAL filter is shared with the four FACTORY_ keys, and none of them takes an index.
     */
    public static final Key STATS_CLEAR = KeyWorker.filter(IPG3901Filters.SIGNAL, null)
            .token(IPG3901Tokens.CLEAR_ETH_STATS);
    /**
     * TICO_MODE is the only key in this class under the PARAM filter.
     */
    public static final Key TICO_MODE = KeyWorker.filter(IPG3901Filters.PARAM, null).token(IPG3901Tokens.TICO_MODE);
    /**
     * The decoder arrays hold one key per decoder. Their slots 0 and 1 carry the filter arguments
     * "1" and "2".
     */
    public static final Key TICO_DECODER_ENABLE[] = new Key[IPG3901Constants.NUMBER_OF_TICO_DECODERS];
    public static final Key TICO_DECODER_FORMAT_CONVERSION[] = new Key[IPG3901Constants.NUMBER_OF_TICO_DECODERS];
    public static final Key TICO_DECODER_VPID_FORMAT[] = new Key[IPG3901Constants.NUMBER_OF_TICO_DECODERS];
    public static final Key TICO_DECODER_OUTPUT_STATUS[] = new Key[IPG3901Constants.NUMBER_OF_TICO_DECODERS];
    public static final Key TICO_ENCODER_ENABLE[] = new Key[IPG3901Constants.NUMBER_OF_TICO_ENCODERS];
    public static final Key TICO_ENCODER_FORMAT_CONVERSION[] = new Key[IPG3901Constants.NUMBER_OF_TICO_ENCODERS];
    public static final Key TICO_ENCODER_ALIGN_STATUS[] = new Key[IPG3901Constants.NUMBER_OF_TICO_ENCODERS];
    /**
     * The first dimension selects the encoder and the second selects the link. For example,
     * TICO_ENCODER_LINK_ASSIGNMENT[0][3] is encoder "1" with SDIIN index 3.
     */
    public static final Key TICO_ENCODER_PRESENCE[][] = new Key[IPG3901Constants.NUMBER_OF_TICO_ENCODERS][IPG3901Constants.NUMBER_OF_TICO_ENCODER_LINKS];
    public static final Key TICO_ENCODER_LINK_ASSIGNMENT[][] = new Key[IPG3901Constants.NUMBER_OF_TICO_ENCODERS][IPG3901Constants.NUMBER_OF_TICO_ENCODER_LINKS];
    /**
     * This array is sized by DEFAULT_NUMBER_OF_GATEWAYS, not MAX_NUMBER_OF_GATEWAYS like the other
     * per-gateway arrays.
     */
    public static final Key TEST_ENABLE[] = new Key[IPG3901Constants.DEFAULT_NUMBER_OF_GATEWAYS];
    /**
     * This is a single key under GATEWAY_SIGNAL with no index. It uses the same filter as the
     * per-gateway reset keys but no gateway number.
     */
    public static final Key TEST_ENABLE_ALL = KeyWorker.filter(IPG3901Filters.GATEWAY_SIGNAL, null)
            .token(IPG3901Tokens.TEST_ENABLE_ALL);
    /**
     * The test format is card-wide, while test enable exists per gateway in TEST_ENABLE.
     */
    public static final Key TEST_FORMAT = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .token(IPG3901Tokens.TEST_FORMAT);
    /**
     * The TICO option is fixed at OPTION index 1.
     */
    public static final Key CARD_OPTION_TICO = KeyWorker.filter(IPG3901Filters.OPTION, null)
            .index(IPG3901Indexes.OPTION, 1).token(IPG3901Tokens.KEY);
    /**
     * The option key uses the OPTION filter with index 1 and the KEY token. The status key uses
     * OPTION_STATUS with no index and the TICO token, so the two share neither filter nor token.
     */
    public static final Key CARD_OPTION_STATUS_TICO = KeyWorker.filter(IPG3901Filters.OPTION_STATUS, null)
            .token(IPG3901Tokens.TICO);
    /**
     * This is the only key in this class under the SYSTEM filter.
     */
    public static final Key SERIAL_NUMBER = KeyWorker.filter(IPG3901Filters.SYSTEM, null)
            .token(IPG3901Tokens.SERIAL_STRING);
    /**
     * The three external reference keys share the EXTERNAL_REFERENCE filter and differ only in
     * token.
     */
    public static final Key EXTERNAL_REFERENCE_PRESENCE = KeyWorker.filter(IPG3901Filters.EXTERNAL_REFERENCE, null)
            .token(IPG3901Tokens.EXTERNAL_REFERENCE_PRESENCE);
    public static final Key EXTERNAL_REFERENCE_SUPPORTED = KeyWorker.filter(IPG3901Filters.EXTERNAL_REFERENCE, null)
            .token(IPG3901Tokens.REFERENCE_IS_SUPPORTED);
    public static final Key EXTERNAL_REFERENCE_FORMAT = KeyWorker.filter(IPG3901Filters.EXTERNAL_REFERENCE, null)
            .token(IPG3901Tokens.REFERENCE_FORMAT);
    /**
     * REFERENCE_MODE is the only key in this class under REFERENCE_GENERATION_PARAM. The six keys
     * that follow read REFERENCE_GENERATION_STATUS.
     */
    public static final Key REFERENCE_MODE = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_PARAM, null)
            .token(IPG3901Tokens.REFERENCE_MODE);
    /**
     * The REFERENCE_PRESENCE token is also built under ALARM_STATUS as ALARM_REFERENCE_PRESENCE,
     * and only the filter separates the two keys.
     */
    public static final Key REFERENCE_PRESENCE = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_STATUS, null)
            .token(IPG3901Tokens.REFERENCE_PRESENCE);
    public static final Key REFERENCE_SUPPORTED = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_STATUS, null)
            .token(IPG3901Tokens.SELECTED_REFERENCE_SUPPORTED);
    /**
     * The SELECTED_REFERENCE_MISMATCH token is also built under ALARM_STATUS as
     * ALARM_REFERENCE_MISMATCH.
     */
    public static final Key REFERENCE_MISMATCH = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_STATUS, null)
            .token(IPG3901Tokens.SELECTED_REFERENCE_MISMATCH);
    public static final Key REFERENCE_STAT_LOCKED = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_STATUS, null)
            .token(IPG3901Tokens.STAT_LOCKED);
    public static final Key SELECTED_REFERENCE = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_STATUS, null)
            .token(IPG3901Tokens.REFERENCE_SELECTION);
    public static final Key SELECTED_REFERENCE_FORMAT = KeyWorker.filter(IPG3901Filters.REFERENCE_GENERATION_STATUS, null)
            .token(IPG3901Tokens.SELECTED_REFERENCE_FORMAT);
    /**
     * The URS detected format is a status key and URS_MODE is a parameter key. Each of them is the
     * only key under its filter.
     */
    public static final Key URS_DETECTED_FORMAT = KeyWorker.filter(IPG3901Filters.URS_DECODER_STATUS, null)
            .token(IPG3901Tokens.URS_DETECTED_FORMAT);
    public static final Key URS_MODE = KeyWorker.filter(IPG3901Filters.URS_DECODER_PARAM, null)
            .token(IPG3901Tokens.URS_MODE);
    /**
     * Unlike the NETWORK_ arrays, the PTP arrays are filled by fixed-position writes in the static
     * block, not by a loop.
     */
    public static final Key DOMAIN_NUMBER[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key ANNOUNCE_INTERVAL[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key ANNOUNCE_RECEIPT_TIMEOUT[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PTP_MASTER_ID[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PTP_STEP[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * The NAME and STATUS tokens also appear in GATEWAY_NAME, PRESETS_NAME and PTP_ETH_STATUS.
     * Here the PTP_STATUS_ACTIVE_INTERFACE filter with no index keeps these two keys apart from
     * those.
     */
    public static final Key PTP_ACTIVE_INTERFACE_NAME = KeyWorker.filter(IPG3901Filters.PTP_STATUS_ACTIVE_INTERFACE, null)
            .token(IPG3901Tokens.NAME);
    public static final Key PTP_ACTIVE_INTERFACE_STATUS = KeyWorker.filter(IPG3901Filters.PTP_STATUS_ACTIVE_INTERFACE, null)
            .token(IPG3901Tokens.STATUS);
    public static final Key PTP_MASTER_ID_STRING[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PTP_ETH_STATUS[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PTP_ETH_STATUS_UI[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PTP_ETH_PRESENCE_ALARM[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key PTP_ETH_CONFIG_ALARM[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    /**
     * This is a card-wide PTP switch under GATEWAY_CONTROL, separate from the per-interface
     * PTP_CONTROL keys built in the static block.
     */
    public static final Key GLOBAL_PTP_ENABLE = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
            .token(IPG3901Tokens.GLOBAL_PTP_ENABLE);
    /**
     * These ALARM_STATUS keys have no index and no filter argument, so each one covers the whole
     * card.
     */
    public static final Key ALARM_STATUS_GLOBAL_GATEWAY_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_STATUS, null).token(IPG3901Tokens.GLOBAL_GATEWAY_STATUS);
    public static final Key ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_STATUS, null).token(IPG3901Tokens.GLOBAL_SDI_INPUT_STATUS);
    /**
     * The token is REFRERENCE_DETAILS, as declared in IPG3901Tokens, and the field name is spelled
     * differently from it.
     */
    public static final Key ALARM_REFERENCE_DETAILS = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.REFRERENCE_DETAILS);
    public static final Key ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_STATUS, null).token(IPG3901Tokens.GLOBAL_TEST_PATTERN_STATUS);
    /**
     * The ETH link alarms use a separate token per interface instead of an index. That is why ETH1
     * and ETH2 are two named fields here rather than an array.
     */
    public static final Key ALARM_STATUS_ETH1_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_STATUS, null).token(IPG3901Tokens.ETH1_LINK_IS_DOWN);
    public static final Key ALARM_STATUS_ETH2_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_STATUS, null).token(IPG3901Tokens.ETH2_LINK_IS_DOWN);
    /**
     * The ETH link-down tokens, like GLOBAL_PTP_PRESENCE and the per-interface PTP presence
     * tokens, appear twice, under ALARM_STATUS and under ALARM_PARAM. Only the filter keeps the
     * two keys apart.
     */
    public static final Key ALARM_PARAM_ETH1_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_PARAM, null).token(IPG3901Tokens.ETH1_LINK_IS_DOWN);
    public static final Key ALARM_PARAM_ETH2_STATUS = KeyWorker
            .filter(IPG3901Filters.ALARM_PARAM, null).token(IPG3901Tokens.ETH2_LINK_IS_DOWN);

    /**
     * The REAR_ID token serves both this key under ALARM_STATUS and REAR_TYPE under CARD_STATUS.
     */
    public static final Key ALARM_REAR_PRESENCE = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.REAR_ID);
    /**
     * The token is shared with the REFERENCE_PRESENCE key under REFERENCE_GENERATION_STATUS, and
     * the ALARM_STATUS filter is what makes this key different.
     */
    public static final Key ALARM_REFERENCE_PRESENCE = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.REFERENCE_PRESENCE);
    public static final Key ALARM_REFERENCE_MISMATCH = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.SELECTED_REFERENCE_MISMATCH);
    /**
     * The label keys come from the IPG3901FeatureFilter and IPG3901FeatureTokens family, even
     * where the token name matches an IPG3901Tokens key above.
     */
    public static final Key ALARM_REFERENCE_PRESENCE_LABEL = KeyWorker.filter(IPG3901FeatureFilter.ALARM_STATUS, null)
            .token(IPG3901FeatureTokens.REFERENCE_PRESENCE);
    public static final Key ALARM_REFERENCE_MISMATCH_LABEL = KeyWorker.filter(IPG3901FeatureFilter.ALARM_STATUS, null)
            .token(IPG3901FeatureTokens.SELECTED_REFERENCE_MISMATCH);
    /**
     * ALARM_GLOBAL_PTP_CONFIG below carries the same GLOBAL_PTP_PRESENCE token under ALARM_PARAM,
     * even though its field name says CONFIG.
     */
    public static final Key ALARM_GLOBAL_PTP_PRESENCE = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.GLOBAL_PTP_PRESENCE);
    public static final Key ALARM_GLOBAL_PTP_CONFIG = KeyWorker.filter(IPG3901Filters.ALARM_PARAM, null)
            .token(IPG3901Tokens.GLOBAL_PTP_PRESENCE);
    public static final Key ALARM_GLOBAL_PTP_PRESENCE_LABEL = KeyWorker.filter(IPG3901FeatureFilter.ALARM_STATUS, null)
            .token(IPG3901FeatureTokens.GLOBAL_PTP_PRESENCE);
    /**
     * The two fan keys are under HEALTH_MONITORING_STATUS, while the FPGA temperature and hardware
     * failure keys below are under ALARM_STATUS.
     */
    public static final Key HEALTH_FAN_FPGA = KeyWorker.filter(IPG3901Filters.HEALTH_MONITORING_STATUS, null)
            .token(IPG3901Tokens.HEALTH_FAN_FPGA);
    public static final Key HEALTH_FAN_CPU = KeyWorker.filter(IPG3901Filters.HEALTH_MONITORING_STATUS, null)
            .token(IPG3901Tokens.HEALTH_FAN_CPU);
    public static final Key HEALTH_TEMPERATURE_FPGA = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.HEALTH_TEMPERATURE_FPGA);
    public static final Key HEALTH_HARDWARE_FAILURE = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
            .token(IPG3901Tokens.HARDWARE_FAILURE);
    /**
     * HEALTH_OVERALL uses the ALARM filter with a null argument, while the per-gateway and
     * per-interface ALARM keys pass a number string there.
     */
    public static final Key HEALTH_OVERALL = KeyWorker.filter(IPG3901Filters.ALARM, null)
            .token(IPG3901Tokens.HEALTH_OVERALL);
    /**
     * The current preset key has no index, while the names in PRESETS_NAME use the USER index.
     */
    public static final Key PRESETS_CURRENT_USER_PRESET = KeyWorker.filter(IPG3901Filters.PRESET_CARD, null)
            .token(IPG3901Tokens.CURRENT);
    public static final Key PRESETS_NAME[] = new Key[IPG3901Constants.GLOBAL_USER_PRESETS_COUNT];
    /**
     * The four factory keys differ only in token and share the SIGNAL filter with STATS_CLEAR.
     */
    public static final Key FACTORY_ALARM = KeyWorker.filter(IPG3901Filters.SIGNAL, null)
            .token(IPG3901Tokens.FACTORY_ALARM);
    public static final Key FACTORY_PARAM = KeyWorker.filter(IPG3901Filters.SIGNAL, null)
            .token(IPG3901Tokens.FACTORY_PARAM);
    public static final Key FACTORY_PRESET = KeyWorker.filter(IPG3901Filters.SIGNAL, null)
            .token(IPG3901Tokens.FACTORY_PRESET);
    public static final Key FACTORY_NETWORK = KeyWorker.filter(IPG3901Filters.SIGNAL, null)
            .token(IPG3901Tokens.FACTORY_NETWORK);
    public static final Key REAR_TYPE = KeyWorker.filter(IPG3901Filters.CARD_STATUS, null)
            .token(IPG3901Tokens.REAR_ID);

    /**
     * These five arrays are filled in one loop under the ALARM filter, with gateway numbers "0" to
     * "14" as the filter argument.
     */
    public static final Key ALARM_AUDIO_ETH1_PRESENCE_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ALARM_AUDIO_ETH2_PRESENCE_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ALARM_AUDIO_LINK_IN_RANGE_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ALARM_AUDIO_AES67_REDUNDANCY_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ALARM_VIDEO_SMPTE_REDUNDANCY_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    /**
     * These two interface alarm arrays take "0" and "1" as their ALARM filter argument.
     */
    public static final Key ALARM_SFP_PRESENCE_ALARM[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    public static final Key ALARM_PTP_ETH_PRESENCE_ALARM[] = new Key[IPG3901Constants.NUMBER_OF_ETH_INTERFACES];
    
    /**
     * There are thirteen text-alarm arrays, all filled in the last loop. The primary and secondary
     * stream tokens used by the first two appear nowhere else in this class.
     */
    public static final Key PRIMARY_AES67_STREAM_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key SECONDARY_AES67_STREAM_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key AUDIO_PROFILE_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ETH1_SMPTE_TIMING_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ETH2_SMPTE_TIMING_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ETH1_AES67_LINK_LATENCY_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ETH2_AES67_LINK_LATENCY_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key SMPTE_LINK_OFFSET_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key SDI_OUTPUT_TIMING_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key EXTRA_FRAME_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key AES67_LINK_OFFSET_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key SYNTONIZE_MODE_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];
    public static final Key ALIGNMENT_MODE_TEXT_ALARM[] = new Key[IPG3901Constants.MAX_NUMBER_OF_GATEWAYS];

    static {
        // Java runs static initializers in textual order, so this block runs once, after every
        // field initializer above it. That is why the arrays already exist when they are filled
        // here. The writes use the qualified class name, which the compiler's forward-reference
        // check does not cover. Moving this block above an array declaration would still compile,
        // but class initialization would then fail with a NullPointerException wrapped in
        // ExceptionInInitializerError. Gateway slots are 0-based: slot n is keyed with
        // GATEWAY_CONFIG, GATEWAY_AUDIO_CONFIG or GATEWAY_STATUS index n, from 0 to 14.
        for (int gtwyIdx = 0; gtwyIdx < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; gtwyIdx++) {
            // The ENABLE token is also used by NETWORK_ETH_ENABLED under NETWORK_CONTROL with an
            // ETH index. The filter and index family keep gateway enable apart from interface
            // enable.
            IPG3901Constants.GATEWAY_ENABLE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.ENABLE);
            // The grayed flag sits under the GATEWAY_STATUS filter but keeps the GATEWAY_CONFIG
            // index, unlike the other GATEWAY_STATUS keys.
            IPG3901Constants.GATEWAY_ENABLE_GRAYED[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.ENABLE_GRAYED);
            // The NAME token is shared with PRESETS_NAME and PTP_ACTIVE_INTERFACE_NAME, and
            // GATEWAY_CONTROL together with GATEWAY_CONFIG separates these keys from those.
            IPG3901Constants.GATEWAY_NAME[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.NAME);
            // Each statement writes slot gtwyIdx of its own array, so the order of statements
            // inside the loop does not change any result.
            IPG3901Constants.GATEWAY_ETH_INTERFACE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.ETH_INTERFACE);
            IPG3901Constants.GATEWAY_ETH_INTERFACE_REDUNDANCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.ETH_INTERFACE_REDUNDANCY);
            IPG3901Constants.GATEWAY_IP_ADDRESS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.IP_ADDRESS);
            IPG3901Constants.GATEWAY_IP_ADDRESS_REDUNDANCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.IP_ADDRESS_REDUNDANCY);
            IPG3901Constants.GATEWAY_IP_PORT[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.IP_PORT);
            IPG3901Constants.GATEWAY_IP_PORT_REDUNDANCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.IP_PORT_REDUNDANCY);
            IPG3901Constants.GATEWAY_IGMP_ADDRESS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.IGMP_ADDRESS);
            IPG3901Constants.GATEWAY_IGMP_REDUNDANCY_ADDRESS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.IGMP_REDUNDANCY_ADDRESS);

            // Audio configuration uses the same gateway number with a different index family. For
            // example, slot 3 gives GATEWAY_ENABLE with GATEWAY_CONFIG 3 and GATEWAY_AUDIO_ENABLE
            // with GATEWAY_AUDIO_CONFIG 3.
            IPG3901Constants.GATEWAY_AUDIO_ENABLE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_ENABLE);
            IPG3901Constants.GATEWAY_AUDIO_ETH_INTERFACE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH_INTERFACE);
            IPG3901Constants.GATEWAY_AUDIO_ETH_INTERFACE_REDUNDANCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH_INTERFACE_REDUNDANCY);
            IPG3901Constants.GATEWAY_AUDIO_IP_ADDRESS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_IP_ADDRESS);
            IPG3901Constants.GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_IP_ADDRESS_REDUNDANCY);
            IPG3901Constants.GATEWAY_AUDIO_IP_PORT[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_IP_PORT);
            IPG3901Constants.GATEWAY_AUDIO_IP_PORT_REDUNDANCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_IP_PORT_REDUNDANCY);
            // The IGMP address and its redundancy partner, built two statements below, follow the
            // same GATEWAY_AUDIO_CONFIG index as the address and port keys.
            IPG3901Constants.GATEWAY_AUDIO_IGMP_ADDRESS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_IGMP_ADDRESS);
            IPG3901Constants.GATEWAY_AUDIO_IGMP_REDUNDANCY_ADDRESS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_IGMP_REDUNDANCY_ADDRESS);
            // The profile, syntonize and alignment mode tokens are built again in the text-alarm
            // loop under the ALARM filter.
            IPG3901Constants.GATEWAY_AUDIO_PROFILE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_PROFILE);
            IPG3901Constants.GATEWAY_AUDIO_SYNTONIZE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_SYNTONIZE);
            IPG3901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_ALIGNMENT_MODE);

            // From here the audio status keys use GATEWAY_STATUS as filter and
            // GATEWAY_AUDIO_STATUS as index, apart from the alarm keys noted below.
            IPG3901Constants.GATEWAY_AUDIO_ETH1_LATENCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH1_LATENCY);
            IPG3901Constants.GATEWAY_AUDIO_ETH1_LATENCY_VALID[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH1_LATENCY_VALID);
            // This key, the ETH2 presence alarm and the link-in-range and AES67 redundancy alarms
            // use the GATEWAY_STATUS index. The neighbouring audio status keys use
            // GATEWAY_AUDIO_STATUS instead.
            IPG3901Constants.GATEWAY_AUDIO_ETH1_PRESENCE_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH1_PRESENCE_ALARM);
            IPG3901Constants.GATEWAY_AUDIO_ETH2_LATENCY[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH2_LATENCY);
            IPG3901Constants.GATEWAY_AUDIO_ETH2_LATENCY_VALID[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH2_LATENCY_VALID);
            IPG3901Constants.GATEWAY_AUDIO_ETH2_PRESENCE_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH2_PRESENCE_ALARM);
            // The in-range status uses GATEWAY_AUDIO_STATUS, while its alarm counterpart at the
            // end of this group uses GATEWAY_STATUS, so the two keys for a slot differ in index
            // family as well as in token.
            IPG3901Constants.GATEWAY_AUDIO_LINK_IN_RANGE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_LINK_IN_RANGE);
            IPG3901Constants.GATEWAY_AUDIO_REDUNDANCY_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_REDUNDANCY_STATUS);
            IPG3901Constants.GATEWAY_AUDIO_ETH1_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH1_ERROR);
            IPG3901Constants.GATEWAY_AUDIO_ETH2_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH2_ERROR);
            IPG3901Constants.GATEWAY_AUDIO_OUTPUT_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_OUTPUT_ERROR);
            // This is the only audio key under the GATEWAY_SIGNAL filter, and it takes the
            // GATEWA_AUDIO_SIGNAL index. The video reset key uses the GATEWAY_SIGNAL index.
            IPG3901Constants.GATEWAY_AUDIO_RESET_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_SIGNAL, null)
                    .index(IPG3901Indexes.GATEWA_AUDIO_SIGNAL, gtwyIdx).token(IPG3901Tokens.AUDIO_RESET_ERROR);
            // This control key is built among the status keys. Its filter and index still match
            // the other audio configuration keys.
            IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_CONFIG, gtwyIdx).token(IPG3901Tokens.AUDIO_LINK_OFFSET);
            // Both audio IP status keys use the GATEWAY_AUDIO_STATUS index, like the latency keys.
            IPG3901Constants.GATEWAY_AUDIO_ETH1_IP_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH1_IP_STATUS);
            IPG3901Constants.GATEWAY_AUDIO_ETH2_IP_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_AUDIO_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_ETH2_IP_STATUS);
            IPG3901Constants.GATEWAY_AUDIO_LINK_IN_RANGE_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_LINK_IN_RANGE_ALARM);
            IPG3901Constants.GATEWAY_AUDIO_AES67_REDUNDANCY_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.AUDIO_AES67_REDUNDANCY_ALARM);
            

            // The video keys restart with GATEWAY_CONTROL and the GATEWAY_CONFIG index, the same
            // pair the first gateway keys use.
            IPG3901Constants.GATEWAY_VIDEO_TRANSPORT_MODE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.VIDEO_TRANSPORT_MODE);
            IPG3901Constants.GATEWAY_VIDEO_ASYNCHRONOUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.VIDEO_ASYNCHRONOUS);
            // The video status keys from here use the GATEWAY_STATUS filter together with the
            // GATEWAY_STATUS index.
            IPG3901Constants.GATEWAY_ACTIVE_STREAMS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.ACTIVE_STREAM);
            IPG3901Constants.GATEWAY_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.GATEWAY_STATUS);
            IPG3901Constants.GATEWAY_SDI_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.SDI_STATUS);
            IPG3901Constants.GATEWAY_IP_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.IP_STATUS);
            IPG3901Constants.GATEWAY_IP_REDUNDANCY_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.IP_REDUNDANCY_STATUS);
            IPG3901Constants.GATEWAY_SDI_PRESENCE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.SDI_PRESENCE);
            IPG3901Constants.GATEWAY_PRIMARY_SMPTE_2022_6_PRESENCE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.PRIMARY_SMPTE_2022_6_PRESENCE);
            IPG3901Constants.GATEWAY_BACKUP_SMPTE_2022_6_PRESENCE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.BACKUP_SMPTE_2022_6_PRESENCE);
            IPG3901Constants.GATEWAY_VIDEO_FORMAT_MISMATCH[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_FORMAT_MISMATCH);
            IPG3901Constants.GATEWAY_VIDEO_FORMAT[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_FORMAT);
            // Direction, output timing and extra frames return to GATEWAY_CONTROL with
            // GATEWAY_CONFIG, even though they sit between status keys.
            IPG3901Constants.GATEWAY_DIRECTION[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.DIRECTION);
            // The requested output timing is a control value, while the lines and nanoseconds
            // built further down are GATEWAY_STATUS keys.
            IPG3901Constants.GATEWAY_OUTPUT_TIMING[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.OUTPUT_TIMING);
            IPG3901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.OUTPUT_EXTRA_FRAMES);
            // The ETH1 and ETH2 input timing values and their _VALID flags are four separate keys
            // per gateway slot.
            IPG3901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_ETH1_INPUT_TIMING);
            IPG3901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_ETH2_INPUT_TIMING);
            IPG3901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_ETH1_INPUT_TIMING_VALID);
            IPG3901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING_VALID[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_ETH2_INPUT_TIMING_VALID);
            IPG3901Constants.GATEWAY_VIDEO_LINK_OFFSET_MEASURE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_LINK_OFFSET_MEASURE);
            IPG3901Constants.GATEWAY_VIDEO_LINK_OFFSET_MEASURE_VALID[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_LINK_OFFSET_MEASURE_VALID);
            // The lines and nanoseconds keys share the single _VALID key built two statements
            // below.
            IPG3901Constants.GATEWAY_OUTPUT_TIMING_LINES[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.OUTPUT_TIMING_LINES);
            IPG3901Constants.GATEWAY_OUTPUT_TIMING_NANOSECONDS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.OUTPUT_TIMING_NANOSECONDS);
            IPG3901Constants.GATEWAY_OUTPUT_TIMING_LINES_NANOSECONDS_VALID[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.OUTPUT_TIMING_LINES_NANOSECONDS_VALID);
            IPG3901Constants.GATEWAY_VIDEO_SMPTE_REDUNDANCY_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_SMPTE_REDUNDANCY_ALARM);

            // The video reset key uses GATEWAY_SIGNAL for both filter and index, while the audio
            // reset key pairs that filter with a different index.
            IPG3901Constants.GATEWAY_VIDEO_RESET_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_SIGNAL, null)
                    .index(IPG3901Indexes.GATEWAY_SIGNAL, gtwyIdx).token(IPG3901Tokens.VIDEO_RESET_ERROR);
            // The three video error keys and the redundancy status close the loop under
            // GATEWAY_STATUS with the GATEWAY_STATUS index.
            IPG3901Constants.GATEWAY_VIDEO_ETH1_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_ETH1_ERROR);
            IPG3901Constants.GATEWAY_VIDEO_ETH2_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_ETH2_ERROR);
            IPG3901Constants.GATEWAY_VIDEO_OUTPUT_ERROR[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_OUTPUT_ERROR);
            IPG3901Constants.GATEWAY_VIDEO_REDUNDANCY_STATUS[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_STATUS, null)
                    .index(IPG3901Indexes.GATEWAY_STATUS, gtwyIdx).token(IPG3901Tokens.VIDEO_REDUNDANCY_STATUS);
        }

        // Unlike the gateway loop, the ETH index is 1-based here: array slot 0 is keyed with ETH
        // index 1, and slot 1 with ETH index 2.
        for (int ethIdx = 0; ethIdx < IPG3901Constants.NUMBER_OF_ETH_INTERFACES; ethIdx++) {
            // For example, slot 1 is built with ETH index 2 and lines up with ETH_INTERFACES[1],
            // which is "ETH2".
            IPG3901Constants.NETWORK_ETH_ENABLED[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_CONTROL, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.ENABLE);
            // The control IP address uses the IP_ADDR token, which NETWORK_STATUS_IP_ADDRESS also
            // uses under a different filter.
            IPG3901Constants.NETWORK_IP_ADDRESS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_CONTROL, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.IP_ADDR);
            IPG3901Constants.NETWORK_SUBNET_MASK[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_CONTROL, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.SUBNET_MASK);
            IPG3901Constants.NETWORK_DEFAULT_GATEWAY[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_CONTROL, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.DEFAULT_GATEWAY);
            // The link status has no control counterpart. It exists only under NETWORK_STATUS.
            IPG3901Constants.NETWORK_STATUS_LINK[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.STATUS_LINK);
            IPG3901Constants.NETWORK_STATUS_IP_ADDRESS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.IP_ADDR);
            IPG3901Constants.NETWORK_STATUS_SUBNET_MASK[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.SUBNET_MASK);
            IPG3901Constants.NETWORK_STATUS_DEFAULT_GATEWAY[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.DEFAULT_GATEWAY);
            // The MAC address uses the same ETH index numbering as the other status keys, 1 or 2.
            IPG3901Constants.NETWORK_MAC_ADDRESS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.MAC_ADDRESS);
            // The SFP status key carries the same 1-based interface number, but as a string in the
            // filter argument rather than through an index call.
            IPG3901Constants.NETWORK_SFP_STATUS[ethIdx] = KeyWorker.filter(IPG3901Filters.SFP_STATUS, Integer.toString(ethIdx + 1)).
                    token(IPG3901Tokens.PRESENCE);
            // SFP_PRESENCE_ALARM
            IPG3901Constants.SFP_PRESENCE_ALARM[0] = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
                    .token(IPG3901Tokens.ETH1_SFP_PRESENCE_ALARM);
            // Each interface has its own token under ALARM_STATUS with no index. Both slots are
            // therefore written by fixed position rather than from ethIdx, and every pass produces
            // the same two keys.
            IPG3901Constants.SFP_PRESENCE_ALARM[1] = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
                    .token(IPG3901Tokens.ETH2_SFP_PRESENCE_ALARM);
            

            // Ping is split across filters, with the address under NETWORK_SIGNAL and the message
            // and status under NETWORK_STATUS, all on the same ETH index.
            IPG3901Constants.PING_ADDRESS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_SIGNAL, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.PING_ADDR);
            IPG3901Constants.PING_MESSAGE[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.PING_MSG);
            IPG3901Constants.PING_STATUS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.PING);
            // The four traffic counters share the NETWORK_STATUS filter and the ETH index and
            // differ only in token.
            IPG3901Constants.STATS_RX_PACKETS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.RX_PACKETS);
            IPG3901Constants.STATS_RX_ERRORS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.RX_ERRORS);
            IPG3901Constants.STATS_TX_PACKETS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.TX_PACKETS);
            IPG3901Constants.STATS_TX_ERRORS[ethIdx] = KeyWorker.filter(IPG3901Filters.NETWORK_STATUS, null)
                    .index(IPG3901Indexes.ETH, ethIdx + 1).token(IPG3901Tokens.TX_ERRORS);
        }

        // TICO decoders and encoders carry their 1-based number as a string in the filter argument
        // ("1" or "2") rather than through an index call.
        for (int decIdx = 0; decIdx < IPG3901Constants.NUMBER_OF_TICO_DECODERS; decIdx++) {
            // String.valueOf and Integer.toString give the same text for an int, so decoder slot 0
            // carries "1", just as the SFP key for interface slot 0 does.
            IPG3901Constants.TICO_DECODER_ENABLE[decIdx] = KeyWorker.filter(IPG3901Filters.TICO_DECODER, String.valueOf(decIdx + 1))
                    .token(IPG3901Tokens.DECODER_ENABLE);
            IPG3901Constants.TICO_DECODER_FORMAT_CONVERSION[decIdx] = KeyWorker.filter(IPG3901Filters.TICO_DECODER, String.valueOf(decIdx + 1))
                    .token(IPG3901Tokens.FORMAT_CONVERT_MODE);
            IPG3901Constants.TICO_DECODER_VPID_FORMAT[decIdx] = KeyWorker.filter(IPG3901Filters.TICO_DECODER, String.valueOf(decIdx + 1))
                    .token(IPG3901Tokens.VPID_CONTROL);
            // The output status is the only decoder key under TICO_DECODER_STATUS. The other three
            // are under TICO_DECODER.
            IPG3901Constants.TICO_DECODER_OUTPUT_STATUS[decIdx] = KeyWorker.filter(IPG3901Filters.TICO_DECODER_STATUS, String.valueOf(decIdx + 1))
                    .token(IPG3901Tokens.OUTPUT_STATUS);
        }
        for (int encIdx = 0; encIdx < IPG3901Constants.NUMBER_OF_TICO_ENCODERS; encIdx++) {
            // FORMAT_CONVERT_MODE is shared with the decoders, and the TICO_ENCODER and
            // TICO_DECODER filters separate the two sets of keys.
            IPG3901Constants.TICO_ENCODER_ENABLE[encIdx] = KeyWorker.filter(IPG3901Filters.TICO_ENCODER, String.valueOf(encIdx + 1))
                    .token(IPG3901Tokens.ENCODER_ENABLE);
            IPG3901Constants.TICO_ENCODER_FORMAT_CONVERSION[encIdx] = KeyWorker.filter(IPG3901Filters.TICO_ENCODER, String.valueOf(encIdx + 1))
                    .token(IPG3901Tokens.FORMAT_CONVERT_MODE);
            // The align status, presence and link assignment keys use TICO_ENCODER_STATUS, while
            // enable and format conversion use TICO_ENCODER.
            IPG3901Constants.TICO_ENCODER_ALIGN_STATUS[encIdx] = KeyWorker.filter(IPG3901Filters.TICO_ENCODER_STATUS, String.valueOf(encIdx + 1))
                    .token(IPG3901Tokens.ALIGNED);
            // Inside an encoder, the SDIIN link index is 0-based (0 to 3), while the encoder
            // number in the filter stays 1-based. So TICO_ENCODER_PRESENCE[1][0] is encoder "2",
            // link 0.
            for (int linkIdx = 0; linkIdx < IPG3901Constants.NUMBER_OF_TICO_ENCODER_LINKS; linkIdx++) {
                // The PRESENCE token also backs NETWORK_SFP_STATUS, where the SFP_STATUS filter
                // and the absence of an SDIIN index set it apart.
                IPG3901Constants.TICO_ENCODER_PRESENCE[encIdx][linkIdx] = KeyWorker.filter(IPG3901Filters.TICO_ENCODER_STATUS, String.valueOf(encIdx + 1))
                        .index(IPG3901Indexes.SDIIN, linkIdx).token(IPG3901Tokens.PRESENCE);
                // Each pass writes one presence key and one assignment key, so the two nested
                // loops produce 2 × 4 = 8 keys of each kind.
                IPG3901Constants.TICO_ENCODER_LINK_ASSIGNMENT[encIdx][linkIdx] = KeyWorker.filter(IPG3901Filters.TICO_ENCODER_STATUS, String.valueOf(encIdx + 1))
                        .index(IPG3901Indexes.SDIIN, linkIdx).token(IPG3901Tokens.LINK_ASSIGNMENT);
            }
        }

        // TEST_ENABLE has only DEFAULT_NUMBER_OF_GATEWAYS (11) slots, so gateways 11 to 14 have no
        // test-enable key. This loop bound must stay equal to that array length.
        for (int gtwyIdx = 0; gtwyIdx < IPG3901Constants.DEFAULT_NUMBER_OF_GATEWAYS; gtwyIdx++) {
            // TEST_ENABLE uses the same GATEWAY_CONTROL filter and GATEWAY_CONFIG index as
            // GATEWAY_ENABLE, and only the token differs.
            IPG3901Constants.TEST_ENABLE[gtwyIdx] = KeyWorker.filter(IPG3901Filters.GATEWAY_CONTROL, null)
                    .index(IPG3901Indexes.GATEWAY_CONFIG, gtwyIdx).token(IPG3901Tokens.TEST_ENABLE);
        }


        // The PTP keys below are written by fixed position for exactly two interfaces, with a
        // 0-based INTERFACE index. Raising NUMBER_OF_ETH_INTERFACES would leave the extra slots of
        // these arrays null.
        IPG3901Constants.DOMAIN_NUMBER[0] = KeyWorker.filter(IPG3901Filters.PTP_CONTROL, null)
                .index(IPG3901Indexes.INTERFACE, 0).token(IPG3901Tokens.DOMAIN_NUMBER);
        // For example, DOMAIN_NUMBER[1] and NETWORK_IP_ADDRESS[1] share array slot 1, but carry
        // INTERFACE index 1 and ETH index 2 respectively.
        IPG3901Constants.DOMAIN_NUMBER[1] = KeyWorker.filter(IPG3901Filters.PTP_CONTROL, null)
                .index(IPG3901Indexes.INTERFACE, 1).token(IPG3901Tokens.DOMAIN_NUMBER);
        // The announce interval and receipt timeout are PTP_CONTROL keys with the same INTERFACE
        // index as the domain number.
        IPG3901Constants.ANNOUNCE_INTERVAL[0] = KeyWorker.filter(IPG3901Filters.PTP_CONTROL, null)
                .index(IPG3901Indexes.INTERFACE, 0).token(IPG3901Tokens.ANNOUNCE_INTERVAL);
        IPG3901Constants.ANNOUNCE_INTERVAL[1] = KeyWorker.filter(IPG3901Filters.PTP_CONTROL, null)
                .index(IPG3901Indexes.INTERFACE, 1).token(IPG3901Tokens.ANNOUNCE_INTERVAL);
        IPG3901Constants.ANNOUNCE_RECEIPT_TIMEOUT[0] = KeyWorker.filter(IPG3901Filters.PTP_CONTROL, null)
                .index(IPG3901Indexes.INTERFACE, 0).token(IPG3901Tokens.ANNOUNCE_RECEIPT_TIMEOUT);
        IPG3901Constants.ANNOUNCE_RECEIPT_TIMEOUT[1] = KeyWorker.filter(IPG3901Filters.PTP_CONTROL, null)
                .index(IPG3901Indexes.INTERFACE, 1).token(IPG3901Tokens.ANNOUNCE_RECEIPT_TIMEOUT);
        
        // The master ID here comes from PTP_STATUS and the IPG3901 families. PTP_MASTER_ID_STRING
        // below is built from the Feature families instead.
        IPG3901Constants.PTP_MASTER_ID[0] = KeyWorker.filter(IPG3901Filters.PTP_STATUS, null)
                .index(IPG3901Indexes.INTERFACE, 0).token(IPG3901Tokens.MASTER_ID);
        IPG3901Constants.PTP_MASTER_ID[1] = KeyWorker.filter(IPG3901Filters.PTP_STATUS, null)
                .index(IPG3901Indexes.INTERFACE, 1).token(IPG3901Tokens.MASTER_ID);
        // STEP is a PTP_STATUS key built on the same INTERFACE index pattern as MASTER_ID.
        IPG3901Constants.PTP_STEP[0] = KeyWorker.filter(IPG3901Filters.PTP_STATUS, null)
                .index(IPG3901Indexes.INTERFACE, 0).token(IPG3901Tokens.STEP);
        IPG3901Constants.PTP_STEP[1] = KeyWorker.filter(IPG3901Filters.PTP_STATUS, null)
                .index(IPG3901Indexes.INTERFACE, 1).token(IPG3901Tokens.STEP);
        // These two arrays are built from IPG3901FeatureFilter, IPG3901FeatureIndex and
        // IPG3901FeatureTokens, not from the IPG3901Filters family used elsewhere. The interface
        // index is still 0-based.
        IPG3901Constants.PTP_MASTER_ID_STRING[0] = KeyWorker.filter(IPG3901FeatureFilter.PTP_REFERENCE, null)
                .index(IPG3901FeatureIndex.INTERFACE, 0).token(IPG3901FeatureTokens.MASTER_ID_STRING);
        IPG3901Constants.PTP_MASTER_ID_STRING[1] = KeyWorker.filter(IPG3901FeatureFilter.PTP_REFERENCE, null)
                .index(IPG3901FeatureIndex.INTERFACE, 1).token(IPG3901FeatureTokens.MASTER_ID_STRING);
        // This uses the STATUS token, also used by PTP_ACTIVE_INTERFACE_STATUS. The INTERFACE
        // index and the PTP_STATUS filter tell these keys apart.
        IPG3901Constants.PTP_ETH_STATUS[0] = KeyWorker.filter(IPG3901Filters.PTP_STATUS, null)
                .index(IPG3901Indexes.INTERFACE, 0).token(IPG3901Tokens.STATUS);
        IPG3901Constants.PTP_ETH_STATUS[1] = KeyWorker.filter(IPG3901Filters.PTP_STATUS, null)
                .index(IPG3901Indexes.INTERFACE, 1).token(IPG3901Tokens.STATUS);
        
        
        // The UI status keys come from the Feature families, like PTP_MASTER_ID_STRING, and use
        // the same 0-based interface index.
        IPG3901Constants.PTP_ETH_STATUS_UI[0] = KeyWorker.filter(IPG3901FeatureFilter.PTP_REFERENCE, null)
                .index(IPG3901FeatureIndex.INTERFACE, 0).token(IPG3901FeatureTokens.STATUS_UI);
        IPG3901Constants.PTP_ETH_STATUS_UI[1] = KeyWorker.filter(IPG3901FeatureFilter.PTP_REFERENCE, null)
                .index(IPG3901FeatureIndex.INTERFACE, 1).token(IPG3901FeatureTokens.STATUS_UI);

        // PTP_ETH_PRESENCE_ALARM
        IPG3901Constants.PTP_ETH_PRESENCE_ALARM[0] = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
                .token(IPG3901Tokens.PTP_PRESENCE_ETH1);
        // Slot 1 takes the ETH2 token with no index. ALARM_PTP_ETH_PRESENCE_ALARM, built later,
        // instead uses one PTP_PRESENCE_ETH token with "0" or "1" as the ALARM filter argument.
        IPG3901Constants.PTP_ETH_PRESENCE_ALARM[1] = KeyWorker.filter(IPG3901Filters.ALARM_STATUS, null)
                .token(IPG3901Tokens.PTP_PRESENCE_ETH2);
        // PTP_ETH_CONFIG_ALARM
        IPG3901Constants.PTP_ETH_CONFIG_ALARM[0] = KeyWorker.filter(IPG3901Filters.ALARM_PARAM, null)
                .token(IPG3901Tokens.PTP_PRESENCE_ETH1);
        // The CONFIG alarm array reuses the two presence tokens under ALARM_PARAM, so slot n here
        // and slot n of PTP_ETH_PRESENCE_ALARM differ only in filter.
        IPG3901Constants.PTP_ETH_CONFIG_ALARM[1] = KeyWorker.filter(IPG3901Filters.ALARM_PARAM, null)
                .token(IPG3901Tokens.PTP_PRESENCE_ETH2);

        // Preset names use a 1-based USER index, so slot 0 is user 1 and slot 4 is user 5, in line
        // with USER1_PROFILE to USER5_PROFILE.
        for(int presetIdx = 0; presetIdx < IPG3901Constants.GLOBAL_USER_PRESETS_COUNT; ++presetIdx) {
            // This shares the NAME token with GATEWAY_NAME. The PRESET_CARD filter and USER index
            // separate the two sets of keys.
            IPG3901Constants.PRESETS_NAME[presetIdx] = KeyWorker.filter(IPG3901Filters.PRESET_CARD, null)
                    .index(IPG3901Indexes.USER, presetIdx + 1).token(IPG3901Tokens.NAME);
        }
        
        // Per-gateway alarm keys put the 0-based gateway number in the filter argument as a
        // string, "0" to "14", instead of using an index call.
        for (int gtwyIdx = 0; gtwyIdx < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; gtwyIdx++) {
            // For example, gateway slot 12 gets the filter argument "12". Here the count starts at
            // "0", while the TICO and SFP status arguments start at "1".
            IPG3901Constants.ALARM_AUDIO_ETH1_PRESENCE_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_ETH1_PRESENCE_ALARM);
            IPG3901Constants.ALARM_AUDIO_ETH2_PRESENCE_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_ETH2_PRESENCE_ALARM);
            IPG3901Constants.ALARM_AUDIO_LINK_IN_RANGE_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_LINK_IN_RANGE_ALARM);
            IPG3901Constants.ALARM_AUDIO_AES67_REDUNDANCY_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_AES67_REDUNDANCY_ALARM);
            // The video SMPTE redundancy alarm joins the four audio alarms in this loop, with the
            // same ALARM filter and numbering.
            IPG3901Constants.ALARM_VIDEO_SMPTE_REDUNDANCY_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.VIDEO_SMPTE_REDUNDANCY_ALARM);
        }
        
        
        // The interface alarm keys take "0" or "1" as the ALARM filter argument, whereas the
        // network control and status keys above use ETH index 1 or 2.
        for (int netIdx = 0; netIdx < IPG3901Constants.NUMBER_OF_ETH_INTERFACES; netIdx++) {
            // One ETH_SFP_PRESENCE_ALARM token serves both interfaces through the filter argument,
            // unlike SFP_PRESENCE_ALARM, which uses a separate token for each interface.
            IPG3901Constants.ALARM_SFP_PRESENCE_ALARM[netIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(netIdx)).
                    token(IPG3901Tokens.ETH_SFP_PRESENCE_ALARM);
            // Slot 0 is built with "0" and slot 1 with "1", and both use the same PTP_PRESENCE_ETH
            // token.
            IPG3901Constants.ALARM_PTP_ETH_PRESENCE_ALARM[netIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(netIdx)).
                    token(IPG3901Tokens.PTP_PRESENCE_ETH);
            
        }
        
        // These keys reuse the tokens of status and control keys built earlier, such as
        // AUDIO_PROFILE or OUTPUT_TIMING. Only the ALARM filter and the gateway number tell them
        // apart.
        for (int gtwyIdx = 0; gtwyIdx < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; gtwyIdx++) {
            // The primary and secondary AES67 stream keys are the only keys in this class built
            // from their two tokens.
            IPG3901Constants.PRIMARY_AES67_STREAM_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_PRIMARY_STREAM);
            IPG3901Constants.SECONDARY_AES67_STREAM_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_SECONDARY_STREAM);
            IPG3901Constants.AUDIO_PROFILE_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_PROFILE);
            // For example, slot 5 is built with ALARM "5" and the VIDEO_ETH1_INPUT_TIMING token,
            // while GATEWAY_VIDEO_ETH1_INPUT_TIMING[5] uses GATEWAY_STATUS with index 5.
            IPG3901Constants.ETH1_SMPTE_TIMING_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.VIDEO_ETH1_INPUT_TIMING);
            IPG3901Constants.ETH2_SMPTE_TIMING_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.VIDEO_ETH2_INPUT_TIMING);
            // The latency text alarms reuse the AUDIO_ETH1_LATENCY and AUDIO_ETH2_LATENCY tokens,
            // which are also used by the GATEWAY_AUDIO_STATUS keys of the first loop.
            IPG3901Constants.ETH1_AES67_LINK_LATENCY_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_ETH1_LATENCY);
            IPG3901Constants.ETH2_AES67_LINK_LATENCY_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_ETH2_LATENCY);
            IPG3901Constants.SMPTE_LINK_OFFSET_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.VIDEO_LINK_OFFSET_MEASURE);
            // This reuses the OUTPUT_TIMING token of the GATEWAY_CONFIG control key, not the
            // OUTPUT_TIMING_LINES or OUTPUT_TIMING_NANOSECONDS status tokens.
            IPG3901Constants.SDI_OUTPUT_TIMING_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.OUTPUT_TIMING);
            IPG3901Constants.EXTRA_FRAME_TEXT_ALARM[gtwyIdx] =  KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.OUTPUT_EXTRA_FRAMES);
            // The audio link offset text alarm reuses the token of the GATEWAY_AUDIO_LINK_OFFSET
            // control key.
            IPG3901Constants.AES67_LINK_OFFSET_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_LINK_OFFSET);
            IPG3901Constants.SYNTONIZE_MODE_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_SYNTONIZE);
            // This is the last write of class initialization, and after it every slot of every
            // array in this class holds a key.
            IPG3901Constants.ALIGNMENT_MODE_TEXT_ALARM[gtwyIdx] = KeyWorker.filter(IPG3901Filters.ALARM, Integer.toString(gtwyIdx))
                    .token(IPG3901Tokens.AUDIO_ALIGNMENT_MODE);
        }

    }

}
