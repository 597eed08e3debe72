/*
 * Maps each enum constant to the text key it stands for, under the shared Token interface. Each
 * constant stores one token string, which tokenName returns. There are two lookups with different
 * rules: equalsName compares exactly, while fromString goes from text back to a constant and
 * ignores case. Constants are grouped by comment headings only, and the grouping has no effect on
 * behavior.
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Token;

public enum IPG3901Tokens implements Token{
	/**
	 * Each constant pairs a Java name with its token text, and the two often differ: for example,
	 * IP_ADDR's text is "ipaddr" while IP_ADDRESS's is "ipAddress", so code matching external keys
	 * must use the text, not name().
	 */
	DEF_3G_VIDEO_FORMAT("def3GvideoFormat"),
	DEF_HD_VIDEO_FORMAT("defHDvideoFormat"),
	OUTPUT_ERROR_COLOR_FILL("outputErrorColorFill"),
	
	QOS_DSCP_SMPTE2022("qosDscpSmpte2022"),
	QOS_DSCP_AES67("qosDscpAes67"),
	/**
	 * The text "lastCfgCommandStatus" does not follow the constant name LAST_COMMAND_STATUS, so
	 * lookups by constant name and by text are not interchangeable here.
	 */
	LAST_COMMAND_STATUS("lastCfgCommandStatus"),
	
	ENABLE_GRAYED("enableGrayed"),
	ETH_INTERFACE("ethInterface"),
	ETH_INTERFACE_REDUNDANCY("redundancyEthInterface"),
	IP_ADDRESS("ipAddress"),
	IP_ADDRESS_REDUNDANCY("redundancyIpAddress"),
	IP_PORT("ipPort"),
	IP_PORT_REDUNDANCY("redundancyIpPort"),
	IGMP_ADDRESS("igmpAddress"),
	IGMP_REDUNDANCY_ADDRESS("redundancyIgmpAddress"),
	
	ACTIVE_STREAM("activeStream"),
	
	GATEWAY_STATUS("gwStatus"),
	VIDEO_TRANSPORT_MODE("videoTransportMode"),
	VIDEO_FORMAT("videoFormat"),
	DIRECTION("direction"),
	IP_STATUS("ipStatus"),
	IP_REDUNDANCY_STATUS("redundancyIpStatus"),
	SDI_STATUS("sdiStatus"),
	
	OUTPUT_TIMING( "outputTiming"),
	OUTPUT_EXTRA_FRAMES("outputExtraFrames"),
	VIDEO_ETH1_INPUT_TIMING("videoEth1InputTiming"),
	VIDEO_ETH2_INPUT_TIMING("videoEth2InputTiming"),
	VIDEO_ETH1_INPUT_TIMING_VALID("videoEth1InputTimingValid"),
	VIDEO_ETH2_INPUT_TIMING_VALID("videoEth2InputTimingValid"),
	VIDEO_LINK_OFFSET_MEASURE("videoLinkOffsetMeasure"),
	VIDEO_LINK_OFFSET_MEASURE_VALID("videoLinkOffsetMeasureValid"),
	VIDEO_RESET_ERROR("videoResetErr"),
	VIDEO_ETH1_ERROR("videoEth1Err"),
	VIDEO_ETH2_ERROR("videoEth2Err"),
	VIDEO_OUTPUT_ERROR("videoOutputErr"),
	VIDEO_REDUNDANCY_STATUS("videoRedundancyStatus"),
	OUTPUT_TIMING_LINES("outputTimingLines"),
	OUTPUT_TIMING_NANOSECONDS("outputTimingNanoseconds"),
	OUTPUT_TIMING_LINES_NANOSECONDS_VALID("outputTimingLinesNanosecondsValid"),
	
	VIDEO_ASYNCHRONOUS("videoAsynchronous"),
	/**
	 * The text "videoRedundancyStatusAlarm" differs from VIDEO_REDUNDANCY_STATUS's
	 * "videoRedundancyStatus" only by the suffix, so the two resolve to separate constants.
	 */
	VIDEO_SMPTE_REDUNDANCY_ALARM("videoRedundancyStatusAlarm"),

	
	MAX_TX_GATEWAY ("maxTXGateways"),
	MAX_RX_GATEWAY("maxRXGateways"),
	
	/*Audio parameters */
	
	AUDIO_ENABLE("audioEnable"),
	AUDIO_ETH_INTERFACE("audioEthInterface"),
	AUDIO_ETH_INTERFACE_REDUNDANCY("audioRedundancyEthInterface"),
	AUDIO_IP_ADDRESS("audioIpAddress"),
	AUDIO_IP_ADDRESS_REDUNDANCY("audioRedundancyIpAddress"),
	AUDIO_IP_PORT("audioIpPort"),
	AUDIO_IP_PORT_REDUNDANCY("audioRedundancyIpPort"),
	AUDIO_IGMP_ADDRESS("audioIgmpAddress"),
	AUDIO_IGMP_REDUNDANCY_ADDRESS("audioRedundancyIgmpAddress"),
	AUDIO_PROFILE("audioProfile"),
 
	AUDIO_ETH1_LATENCY("audioEth1Latency"),
	AUDIO_ETH2_LATENCY("audioEth2Latency"),
	AUDIO_LINK_IN_RANGE("audioLinkInRange"),
	AUDIO_REDUNDANCY_STATUS( "audioAes67RedundancyStatus"),
	AUDIO_ETH1_ERROR("audioEth1Err"),
	AUDIO_ETH2_ERROR("audioEth2Err"),
	AUDIO_OUTPUT_ERROR("audioOutputErr"),
	AUDIO_RESET_ERROR("audioResetErr"),
	AUDIO_LINK_OFFSET("audioLinkOffset"), 
 
	AUDIO_SYNTONIZE("audioSyntonize"),
	AUDIO_ALIGNMENT_MODE("audioAlignmentMode"),
	AUDIO_ETH1_IP_STATUS("audioEth1IpStatus"),
	AUDIO_ETH2_IP_STATUS("audioEth2IpStatus"),
	AUDIO_ETH1_LATENCY_VALID("audioEth1LatencyValid"),
	AUDIO_ETH2_LATENCY_VALID("audioEth2LatencyValid"),
	AUDIO_ETH1_PRESENCE_ALARM("audioEth1PresenceAlarm"),
	AUDIO_ETH2_PRESENCE_ALARM("audioEth2PresenceAlarm"),
	AUDIO_LINK_IN_RANGE_ALARM("audioLinkInRangeAlarm"),
	AUDIO_AES67_REDUNDANCY_ALARM("audioAes67RedundancyStatusAlarm"),	
	AUDIO_PRIMARY_STREAM("audioPrimaryStream"),	
	AUDIO_SECONDARY_STREAM("audioSecondaryStream"),
	AUDIO_TIMESTAMP_SKEW_ENABLE("audioTimestampSkewEnable"),
	
	
	/* ethernet parameters */
	ENABLE("enable"),
	IP_ADDR("ipaddr"),
	SUBNET_MASK("netmask"),
	DEFAULT_GATEWAY ("gateway"),
	GLOBAL_REDUNDANCY_MODE("globalRedundancyMode"),
	
	
	/**
	 * These texts use underscores ("mac_string", "is_link_up") rather than camel case, so callers
	 * must match this exact spelling; fromString ignores only letter case, not separators.
	 */
	MAC_ADDRESS ("mac_string"),
	STATUS_LINK("is_link_up"),
	PRESENCE ("presence"),
	ETH_SFP_PRESENCE_ALARM("sfpPresenceEthAlarm"),
	ETH1_SFP_PRESENCE_ALARM("sfpPresenceEth1Alarm"),
	ETH2_SFP_PRESENCE_ALARM("sfpPresenceEth2Alarm"),

	
	/*TICO parameters */
	
	TICO("TICO"),
	TICO_MODE("ticoMode"),
	
	
	ENCODER_ENABLE("encoderEnable"),
	DECODER_ENABLE("decoderEnable"),
	FORMAT_CONVERT_MODE("fmtConvertMode"),
	VPID_CONTROL("vpidControl"),
	OUTPUT_STATUS("outputValid"),
	LINK_ASSIGNMENT("LinkAssignment"),
	ALIGNED("aligned"),
	
	ENCODER_ERROR("encoderError"),
	
	/*REFERENCE parameters */
	
	SELECT("select"),
	KEY("key"),
	EXTERNAL_REFERENCE_PRESENCE("refPresence"),
	REFERENCE_IS_SUPPORTED("refIsSupported"),
 	REFERENCE_MODE("refMode"),
 	REFERENCE_FORMAT("refFormat"),
	REFERENCE_SELECTION("statRefInSel"),
	REFERENCE_PRESENCE("statRefInSelPresence"),
	SELECTED_REFERENCE_FORMAT("statRefInSelFormat"),
	SELECTED_REFERENCE_SUPPORTED("statRefInSelSupported"),
	SELECTED_REFERENCE_MISMATCH("statRefMismatch"),
	STAT_LOCKED("statLocked"),
 	URS_MODE("ursMode"),
 	URS_DETECTED_FORMAT("detectedUrsFormat"),
 	
	
	/* PTP parameters */
	DOMAIN_NUMBER("domainNumber"),
	ANNOUNCE_INTERVAL("announceInterval"),
	ANNOUNCE_RECEIPT_TIMEOUT ("announceReceiptTimeout"),
	
	STATUS("status"),
	MASTER_ID("masterId"),
	STEP("step"),
	
	GLOBAL_PTP_PRESENCE("globalPTP"),
	PTP_PRESENCE_ETH("ptpPresenceEthAlarm"),
	PTP_PRESENCE_ETH1("ptpPresenceEth1Alarm"),
	PTP_PRESENCE_ETH2("ptpPresenceEth2Alarm"),
	GLOBAL_PTP_ENABLE("globalPTPEnable"),
	
	/* Ethernet parameters*/ 
	PING("ping"),
	PING_MSG("ping_msg"),
	PING_ADDR("ping_addr"),
	RX_PACKETS("rx_packets"),
	RX_ERRORS("rx_errors"),
	TX_PACKETS("tx_packets"),
	TX_ERRORS("tx_errors"),
	CLEAR_ETH_STATS("clear_eth_stats"),
	
	// Test pattern parameters
	
	TEST_ENABLE ("testPatternEnable"),
	TEST_ENABLE_ALL("testPatternEnableAll"),
	TEST_FORMAT ("testPatternFormatMode"),
	
	// Alarm parameters
	
	SCAN_RATE ("globalScanRate"),
	GLOBAL_SDI_INPUT_STATUS("globalSdiInputStatus"),
	GLOBAL_GATEWAY_STATUS("globalGatewayStatus"),
	/**
	 * The constant name is spelled REFRERENCE_DETAILS as it stands; renaming it would break Java
	 * references, while its text "referenceDetails" would be unaffected.
	 */
	REFRERENCE_DETAILS("referenceDetails"),
	GLOBAL_TEST_PATTERN_STATUS("globalTestPatternStatus"),
	
	
	ETH1_LINK_IS_DOWN("eth1_link_down"),
	ETH2_LINK_IS_DOWN("eth2_link_down"),
	SDI_PRESENCE("sdiAlarmStatus"),
	PRIMARY_SMPTE_2022_6_PRESENCE("ipAlarmStatus"),
	BACKUP_SMPTE_2022_6_PRESENCE("redundancyIpAlarmStatus"),
	VIDEO_FORMAT_MISMATCH("videoMismatchAlarmStatus"),
	
	/*
	 * Health parameters
	 */

	HEALTH_TEMPERATURE_FPGA("fpgaIntTempAlarm"),
	HEALTH_FAN_FPGA("fanFpgaAlarm"),
	HEALTH_FAN_CPU("fanCpuAlarm"),
	HEALTH_OVERALL("overallStatus"),
	
	HARDWARE_FAILURE ("hwFail"),
	
	/*
	 * Storage 
	 */
	NAME( "name" ),
	CURRENT( "current" ),
	
	FACTORY_ALARM ( "factory_alarm"),
	FACTORY_PARAM("factory_param"),
	FACTORY_PRESET("factory_preset"),
	FACTORY_NETWORK("factory_network"),
	PROFILE_DATA("profile_data"),
	PROFILE_OFFSET("offset"),
	PROFILE_EOF("eof"),
	PROFILE_ID("profile_id"),
	
	SNAPSHOT("snapshot"),
	/**
	 * The dot in "serial.string" is compared as a plain character, since matching uses String
	 * equality and not patterns.
	 */
	SERIAL_STRING("serial.string"),
	/**
	 * The semicolon closes the constant list, so any new constant must be added before it.
	 */
	REAR_ID("rearId");
	
	
	/**
	 * The parameter is the token text, not the enum's own name().
	 */
	private IPG3901Tokens (final String token){
		this.token=token;
	}
	/**
	 * Set once in the constructor and never reassigned in this enum, though it is not declared
	 * final.
	 */
	private String token;

  @Override
  public String tokenName() { return this.token; }

  @Override
public boolean equalsName(String otherName) {
	// Case-sensitive, unlike fromString: SUBNET_MASK.equalsName("NETMASK") is false, while
	// fromString("NETMASK") returns SUBNET_MASK. A null argument gives false, because
	// String.equals(null) is false.
	return token.equals(otherName);
}
	
	/**
	 * Scans values() linearly in declaration order and returns the first constant whose text
	 * matches ignoring case. The cost grows with the number of constants, and declaration order
	 * decides the winner if two texts ever differ only by case.
	 */
	public static IPG3901Tokens fromString(String text) {
		// A null input skips the loop and falls through to the exception, so callers get an
		// IllegalArgumentException whose message reads "null", not a NullPointerException.
		if (text != null) {
		  for (IPG3901Tokens t : IPG3901Tokens.values()) {
			if (text.equalsIgnoreCase(t.token)) {
	        return t;
	      }
		  }
		}
		// Text that matches no token throws rather than returning null, so callers reading
		// external keys must catch this exception to handle unknown names.
		throw new IllegalArgumentException("No token with text " + text + " found");
	  }
}
