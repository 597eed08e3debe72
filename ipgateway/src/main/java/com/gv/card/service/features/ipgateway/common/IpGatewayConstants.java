package com.gv.card.service.features.ipgateway.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;

/**
 * Keys owned by the gateway feature (dashboards, Gateway Table data, alarm texts and labels, UI
 * strings), the KMX rear names and the text formats of the Gateway Table.
 */
public class IpGatewayConstants {

	private static final int NUMBER_OF_GATEWAYS = 15;

	private static final String KMX_REARS[] = { "KMX-3901-IN-IP-D-3PRP", "KMX-3901-IN-IP-D-3+TRP" };

	/**
	 * Gateway names of a KMX rear, indexed by gateway id. The KMX rear has no gateway at id 10, so
	 * the list stops before it.
	 */
	public static final String[] KMX_IDS = KmxRearGatewayId.getNames().toArray(new String[0]);

	/**
	 * Text formats of the Gateway Table fields: the values are kept as text, and text that is not
	 * a dotted IPv4 address, or a port from 0 to 65535, is refused.
	 */
	public static final Format IP_FORMAT = new TextFormat("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
	public static final Format PORT_FORMAT = new TextFormat("6553[0-5]|655[0-2]\\d|65[0-4]\\d\\d|6[0-4]\\d{3}|[1-5]\\d{4}|\\d{1,4}");

	/*
	 * Keys
	 */
	public static final Key DASHBOARD_GATEWAY_STATUS = KeyWorker.filter(Filters.DASHBOARD, null).token(Tokens.GATEWAY_STATUS);
	public static final Key DASHBOARD_SDI_STATUS = KeyWorker.filter(Filters.DASHBOARD, null).token(Tokens.SDI_STATUS);
	public static final Key DASHBOARD_ETH1_STATUS = KeyWorker.filter(Filters.DASHBOARD, null).token(Tokens.ETH1_STATUS);
	public static final Key DASHBOARD_ETH2_STATUS = KeyWorker.filter(Filters.DASHBOARD, null).token(Tokens.ETH2_STATUS);
	public static final Key DASHBOARD_TEST_STATUS = KeyWorker.filter(Filters.DASHBOARD, null).token(Tokens.TEST_STATUS);

	/**
	 * The Gateway Table writes a map from card key name to value here, and the feature applies it.
	 */
	public static final Key GATEWAY_DATA = KeyWorker.filter(Filters.GATEWAY, null).token(Tokens.DATA);

	/**
	 * Label keys of the global card alarms.
	 */
	public static final Key ALARM_GLOBAL_GATEWAY_STATUS = KeyWorker.filter(Filters.ALARM, null).token(Tokens.GATEWAY_STATUS);
	public static final Key ALARM_GLOBAL_SDI_STREAM_PRESENCE = KeyWorker.filter(Filters.ALARM, null).token(Tokens.SDI_STREAM_PRESENCE);

	/**
	 * One key per gateway. The stream keys hold the texts the feature writes, the others label the
	 * gateway's card alarms. The filter value is the gateway id, "0" to "14".
	 */
	public static final Key[] ALARM_ACTIVE_STREAMS = keys(Filters.ALARM, Tokens.ACTIVE_STREAMS);
	public static final Key[] ALARM_PRIMARY_STREAM = keys(Filters.ALARM, Tokens.PRIMARY_STREAM);
	public static final Key[] ALARM_SECONDARY_STREAM = keys(Filters.ALARM, Tokens.SECONDARY_STREAM);
	public static final Key[] ALARM_SDI_PRESENCE = keys(Filters.ALARM, Tokens.SDI_PRESENCE);
	public static final Key[] ALARM_PRIMARY_SMPTE_2022_6_PRESENCE = keys(Filters.ALARM, Tokens.PRIMARY_SMPTE_2022_6_PRESENCE);
	public static final Key[] ALARM_BACKUP_SMPTE_2022_6_PRESENCE = keys(Filters.ALARM, Tokens.BACKUP_SMPTE_2022_6_PRESENCE);
	public static final Key[] ALARM_VIDEO_FORMAT_MISMATCH = keys(Filters.ALARM, Tokens.VIDEO_FORMAT_MISMATCH);

	/**
	 * Strings and flags the feature derives for the panel, one per gateway. UI_ENABLE_IO_TAB is
	 * indexed by tab position, not by gateway id.
	 */
	public static final Key[] UI_AUDIO_ETH1_LATENCY = keys(Filters.UI, Tokens.AUDIO_ETH1_LATENCY);
	public static final Key[] UI_AUDIO_ETH2_LATENCY = keys(Filters.UI, Tokens.AUDIO_ETH2_LATENCY);
	public static final Key[] UI_VIDEO_ETH1_INPUT_TIMING = keys(Filters.UI, Tokens.VIDEO_ETH1_INPUT_TIMING);
	public static final Key[] UI_VIDEO_ETH2_INPUT_TIMING = keys(Filters.UI, Tokens.VIDEO_ETH2_INPUT_TIMING);
	public static final Key[] UI_ENABLE_IO_TAB = keys(Filters.UI, Tokens.ENABLE_IO_TAB);

	/**
	 * Exact, case-sensitive match against the KMX rear names. Null gives false.
	 */
	public static boolean isKMXRear(String rearType) {
		return Arrays.asList(KMX_REARS).contains(rearType);
	}

	private static Key[] keys(Filters filter, Tokens token) {
		Key[] keys = new Key[NUMBER_OF_GATEWAYS];
		for (int i = 0; i < NUMBER_OF_GATEWAYS; i++) {
			keys[i] = KeyWorker.filter(filter, String.valueOf(i)).token(token);
		}
		return keys;
	}

	private enum Filters implements Filter {
		DASHBOARD("Dashboard"),
		GATEWAY("Gateway"),
		ALARM("Alarm"),
		UI("Ui");

		private static final String PREFIX = "IpGatewayFeature-";
		private final String filter;

		Filters(String filter) {
			this.filter = filter;
		}

		@Override
		public String filterName() {
			return PREFIX + filter;
		}
	}

	private enum Tokens implements Token {
		GATEWAY_STATUS("GatewayStatus"),
		SDI_STATUS("SdiStatus"),
		ETH1_STATUS("Eth1Status"),
		ETH2_STATUS("Eth2Status"),
		TEST_STATUS("TestStatus"),
		DATA("Data"),
		SDI_STREAM_PRESENCE("SdiStreamPresence"),
		ACTIVE_STREAMS("ActiveStreams"),
		PRIMARY_STREAM("PrimaryStream"),
		SECONDARY_STREAM("SecondaryStream"),
		SDI_PRESENCE("SdiPresence"),
		PRIMARY_SMPTE_2022_6_PRESENCE("PrimarySmpte2022_6Presence"),
		BACKUP_SMPTE_2022_6_PRESENCE("BackupSmpte2022_6Presence"),
		VIDEO_FORMAT_MISMATCH("VideoFormatMismatch"),
		AUDIO_ETH1_LATENCY("AudioEth1Latency"),
		AUDIO_ETH2_LATENCY("AudioEth2Latency"),
		VIDEO_ETH1_INPUT_TIMING("VideoEth1InputTiming"),
		VIDEO_ETH2_INPUT_TIMING("VideoEth2InputTiming"),
		ENABLE_IO_TAB("EnableIoTab");

		private final String token;

		Tokens(String token) {
			this.token = token;
		}

		@Override
		public String tokenName() {
			return token;
		}

		@Override
		public boolean equalsName(String name) {
			return token.equals(name);
		}
	}

	/**
	 * Formats and parses text as is; parsing refuses text that does not match the pattern.
	 */
	private static final class TextFormat extends Format {
		private static final long serialVersionUID = 1L;
		private final String pattern;

		TextFormat(String pattern) {
			this.pattern = pattern;
		}

		@Override
		public StringBuffer format(Object value, StringBuffer toAppendTo, FieldPosition pos) {
			return toAppendTo.append(value);
		}

		@Override
		public Object parseObject(String source, ParsePosition pos) {
			String text = source.substring(pos.getIndex()).trim();
			if (!text.matches(pattern)) {
				pos.setErrorIndex(pos.getIndex());
				return null;
			}
			pos.setIndex(source.length());
			return text;
		}
	}
}
