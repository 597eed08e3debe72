/*
 * Holds many Key references, some single and most in arrays, plus a few status strings and a list
 * of AudioLinkStatus entries, in one plain holder object. Each field has a getter that returns it
 * and a setter that assigns it, with no validation, copying or derived values. Setters for Key and
 * Key[] fields return this, so they can be chained after construction. Setters for the String and
 * List fields return void and end a chain. No call order is required, and any Key field that was
 * never set reads back as null.
 */
package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.commons.key.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so instances come from the default no-argument constructor and are
 * then filled field by field through the setters.
 */
public class GatewayKeys {
	/**
	 * Returns the array reference held in the field, not a copy, so writing into the returned
	 * array changes what every later caller of this getter sees.
	 */
	public Key[] getNetworkEthEnabled() {
		return this.networkEthEnabled;
	}	
	/**
	 * Keeps the caller's array with no null check, length check or copy. For example, after
	 * setNetworkEthEnabled(arr), assigning arr[0] = k makes getNetworkEthEnabled()[0] return k as
	 * well.
	 */
	public GatewayKeys setNetworkEthEnabled(Key[] gatewayNetworkEthEnabled) {
		this.networkEthEnabled = gatewayNetworkEthEnabled;
		return this;
	}
	
	/**
	 * The paired setter, setGatewayVideoRedundancyStatus, sits further down after the audio Eth2
	 * accessors. This field reads null until that setter runs.
	 */
	public Key[] getGatewayVideoRedundancyStatus() {
		return this.gatewayVideoRedundancyStatus;
	}

	/**
	 * Audio Eth1 and Eth2 IP status are held in two separate arrays, so setting one never touches
	 * the other.
	 */
	public Key[] getGatewayAudioEth1IpStatus() {
		return this.gatewayAudioEth1IpStatus;
	}
	
	/**
	 * A null argument is accepted like any array and makes the getter return null again. The same
	 * holds for each Key[] setter in this class, since all of them only assign.
	 */
	public GatewayKeys setGatewayAudioEth1IpStatus(Key[] gatewayAudioEth1IpStatus) {
		this.gatewayAudioEth1IpStatus = gatewayAudioEth1IpStatus;
		return this;
	}
	
	public Key[] getGatewayAudioEth2IpStatus() {
		return this.gatewayAudioEth2IpStatus;
	}
	
	public GatewayKeys setGatewayAudioEth2IpStatus(Key[] gatewayAudioEth2IpStatus) {
		this.gatewayAudioEth2IpStatus = gatewayAudioEth2IpStatus;
		return this;
	}	

	/**
	 * Stores the argument in gatewayVideoRedundancyStatus.
	 */
	public GatewayKeys setGatewayVideoRedundancyStatus(Key[] gatewayVideoRedundancyStatus) {
		this.gatewayVideoRedundancyStatus = gatewayVideoRedundancyStatus;
		return this;
	}
	
	/**
	 * The video error keys are four independent arrays: reset, Eth1, Eth2 and output. Nothing ties
	 * their lengths or contents to one another.
	 */
	public Key[] getGatewayVideoResetError() {
		return this.gatewayVideoResetError;
	}
	
	public GatewayKeys setGatewayVideoResetError(Key[] gatewayVideoResetError) {
		this.gatewayVideoResetError = gatewayVideoResetError;
		return this;
	}
	
	public Key[] getGatewayVideoEth1Error() {
		return this.gatewayVideoEth1Error;
	}
	
	public GatewayKeys setGatewayVideoEth1Error(Key[] gatewayVideoEth1Error) {
		this.gatewayVideoEth1Error = gatewayVideoEth1Error;
		return this;
	}
	
	public Key[] getGatewayVideoEth2Error() {
		return this.gatewayVideoEth2Error;
	}
	
	public GatewayKeys setGatewayVideoEth2Error(Key[] gatewayVideoEth2Error) {
		this.gatewayVideoEth2Error = gatewayVideoEth2Error;
		return this;
	}

	public Key[] getGatewayVideoOutputError() {
		return this.gatewayVideoOutputError;
	}
	
	public GatewayKeys setGatewayVideoOutputError(Key[] gatewayVideoOutputError) {
		this.gatewayVideoOutputError = gatewayVideoOutputError;
		return this;
	}

	/**
	 * Output timing is spread over gatewayOutputTiming, gatewayOutputTimingNanoseconds,
	 * gatewayOutputTimingLines and gatewayOutputTimingLinesNanosecondsValid. Each is stored on its
	 * own, and nothing here keeps them in step.
	 */
	public Key[] getGatewayOutputTimingNanoseconds() {
		return this.gatewayOutputTimingNanoseconds;
	}
	
	public GatewayKeys setGatewayOutputTimingNanoseconds(Key[] gatewayOutputTimingNanoseconds) {
		this.gatewayOutputTimingNanoseconds = gatewayOutputTimingNanoseconds;
		return this;
	}
	
	public Key[] getGatewayOutputTimingLines() {
		return this.gatewayOutputTimingLines;
	}
	
	public GatewayKeys setGatewayOutputTimingLines(Key[] gatewayOutputTimingLines) {
		this.gatewayOutputTimingLines = gatewayOutputTimingLines;
		return this;
	}
	
	/**
	 * Each Eth timing array has a matching ...TimingValid array. The holder does not bind a value
	 * array to its valid array, so the two can differ in length or be set at different times.
	 */
	public Key[] getGatewayVideoEth1Timing() {
		return this.gatewayVideoEth1Timing;
	}
	
	public GatewayKeys setGatewayVideoEth1Timing(Key[] gatewayVideoEth1Timing) {
		this.gatewayVideoEth1Timing = gatewayVideoEth1Timing;
		return this;
	}

	public Key[] getGatewayVideoEth2Timing() {
		return this.gatewayVideoEth2Timing;
	}
	
	public GatewayKeys setGatewayVideoEth2Timing(Key[] gatewayVideoEth2Timing) {
		this.gatewayVideoEth2Timing = gatewayVideoEth2Timing;
		return this;
	}
	
	public Key[] getGatewayVideoEth1TimingValid() {
		return this.gatewayVideoEth1TimingValid;
	}
	
	public GatewayKeys setGatewayVideoEth1TimingValid(Key[] gatewayVideoEth1TimingValid) {
		this.gatewayVideoEth1TimingValid = gatewayVideoEth1TimingValid;
		return this;
	}

	public Key[] getGatewayVideoEth2TimingValid() {
		return this.gatewayVideoEth2TimingValid;
	}
	
	public GatewayKeys setGatewayVideoEth2TimingValid(Key[] gatewayVideoEth2TimingValid) {
		this.gatewayVideoEth2TimingValid = gatewayVideoEth2TimingValid;
		return this;
	}

	/**
	 * Stored and returned by reference like the other Key[] fields, with no default value.
	 */
	public Key[] getGatewayOutputExtraFrames() {
		return this.gatewayOutputExtraFrames;
	}
	
	public GatewayKeys setGatewayOutputExtraFrames(Key[] gatewayOutputExtraFrames) {
		this.gatewayOutputExtraFrames = gatewayOutputExtraFrames;
		return this;
	}

	/**
	 * Follows the same pattern as the timing keys, with one array for the value and one separate
	 * array for its valid flag.
	 */
	public Key[] getGatewayVideoLinkOffsetMeasure() {
		return this.gatewayVideoLinkOffsetMeasure;
	}
	
	public GatewayKeys setGatewayVideoLinkOffsetMeasure(Key[] gatewayVideoLinkOffsetMeasure) {
		this.gatewayVideoLinkOffsetMeasure = gatewayVideoLinkOffsetMeasure;
		return this;
	}
	
	public Key[] getGatewayVideoLinkOffsetMeasureValid() {
		return this.gatewayVideoLinkOffsetMeasureValid;
	}
	
	public GatewayKeys setGatewayVideoLinkOffsetMeasureValid(Key[] gatewayVideoLinkOffsetMeasureValid) {
		this.gatewayVideoLinkOffsetMeasureValid = gatewayVideoLinkOffsetMeasureValid;
		return this;
	}
	
	/**
	 * Only the latency valid flags live here. The latency values themselves are set through
	 * setGatewayAudioEth1Latency and setGatewayAudioEth2Latency further down.
	 */
	public Key[] getGatewayAudioEth1LatencyValid() {
		return this.gatewayAudioEth1LatencyValid;
	}
	
	public GatewayKeys setGatewayAudioEth1LatencyValid(Key[] gatewayAudioEth1LatencyValid) {
		this.gatewayAudioEth1LatencyValid = gatewayAudioEth1LatencyValid;
		return this;
	}
	
	public Key[] getGatewayAudioEth2LatencyValid() {
		return this.gatewayAudioEth2LatencyValid;
	}
	
	public GatewayKeys setGatewayAudioEth2LatencyValid(Key[] gatewayAudioEth2LatencyValid) {
		this.gatewayAudioEth2LatencyValid = gatewayAudioEth2LatencyValid;
		return this;
	}
	
	public Key[] getGatewayOutputTiming() {
		return this.gatewayOutputTiming;
	}
	
	public GatewayKeys setGatewayOutputTiming(Key[] gatewayOutputTiming) {
		this.gatewayOutputTiming = gatewayOutputTiming;
		return this;
	}
	
	/**
	 * Alignment mode, syntonize and link offset are three unrelated arrays, each set and read on
	 * its own.
	 */
	public Key[] getGatewayAudioAlignmentMode() {
		return this.gatewayAudioAlignmentMode;
	}
	
	public GatewayKeys setGatewayAudioAlignmentMode(Key[] gatewayAudioAlignmentMode) {
		this.gatewayAudioAlignmentMode = gatewayAudioAlignmentMode;
		return this;
	}
	
	public Key[] getGatewayAudioSyntonize() {
		return this.gatewayAudioSyntonize;
	}
	
	public GatewayKeys setGatewayAudioSyntonize(Key[] gatewayAudioSyntonize) {
		this.gatewayAudioSyntonize = gatewayAudioSyntonize;
		return this;
	}

	public Key[] getGatewayAudioLinkOffset() {
		return this.gatewayAudioLinkOffset;
	}
	
	public GatewayKeys setGatewayAudioLinkOffset(Key[] gatewayAudioLinkOffset) {
		this.gatewayAudioLinkOffset = gatewayAudioLinkOffset;
		return this;
	}
	
	public Key[] getGatewayAudioResetError() {
		return this.gatewayAudioResetError;
	}
	
	public GatewayKeys setGatewayAudioResetError(Key[] gatewayAudioResetError) {
		this.gatewayAudioResetError = gatewayAudioResetError;
		return this;
	}

	public Key[] getGatewayAudioOutputError() {
		return this.gatewayAudioOutputError;
	}
	
	public GatewayKeys setGatewayAudioOutputError(Key[] gatewayAudioOutputError) {
		this.gatewayAudioOutputError = gatewayAudioOutputError;
		return this;
	}

	/**
	 * This audio redundancy status array is separate from both gatewayVideoRedundancyStatus and
	 * gatewayIpRedundancyStatus, and updating one leaves the others unchanged.
	 */
	public Key[] getGatewayAudioRedundancyStatus() {
		return this.gatewayAudioRedundancyStatus;
	}
	
	public GatewayKeys setGatewayAudioRedundancyStatus(Key[] gatewayAudioRedundancyStatus) {
		this.gatewayAudioRedundancyStatus = gatewayAudioRedundancyStatus;
		return this;
	}

	public Key[] getGatewayAudioEth1Error() {
		return this.gatewayAudioEth1Error;
	}
	
	public GatewayKeys setGatewayAudioEth1Error(Key[] gatewayAudioEth1Error) {
		this.gatewayAudioEth1Error = gatewayAudioEth1Error;
		return this;
	}
	
	public Key[] getGatewayAudioEth2Error() {
		return this.gatewayAudioEth2Error;
	}
	
	public GatewayKeys setGatewayAudioEth2Error(Key[] gatewayAudioEth2Error) {
		this.gatewayAudioEth2Error = gatewayAudioEth2Error;
		return this;
	}

	public Key[] getGatewayAudioLinkInRange() {
		return this.gatewayAudioLinkInRange;
	}
	
	public GatewayKeys setGatewayAudioLinkInRange(Key[] gatewayAudioLinkInRange) {
		this.gatewayAudioLinkInRange = gatewayAudioLinkInRange;
		return this;
	}
	
	public Key[] getGatewayAudioProfile() {
		return this.gatewayAudioProfile;
	}
	
	public GatewayKeys setGatewayAudioProfile(Key[] gatewayAudioProfile) {
		this.gatewayAudioProfile = gatewayAudioProfile;
		return this;
	}

	/**
	 * Returns a single Key, not an array, and gives null until setRearType has been called.
	 */
	public Key getRearType() {
		return this.rearType;
	}
	
	/**
	 * Stores the argument as the rear type key.
	 */
	public GatewayKeys setRearType(Key rearTypeKey) {
		this.rearType = rearTypeKey;
		return this;
	}
	
	/**
	 * Backed by statemLastCommandStatus, a field distinct from systemLastCommandStatus. Setting
	 * either one leaves the other unchanged.
	 */
	public Key getStatemLastCommandStatus() {
		return this.statemLastCommandStatus;
	}
	
	public GatewayKeys setStatemLastCommandStatus(Key statemLastCommandStatusKey) {
		this.statemLastCommandStatus = statemLastCommandStatusKey;
		return this;
	}
	
	/**
	 * Returns cardOptionStatusTico, which two setters write: setCardOptionStatusInfo just below
	 * and setCardOptionStatusTico near the end. The later call wins, so setCardOptionStatusInfo(a)
	 * followed by setCardOptionStatusTico(b) makes this return b.
	 */
	public Key getCardOptionStatusTico() {
		return this.cardOptionStatusTico;
	}
	
	/**
	 * Writes cardOptionStatusTico, the same field that setCardOptionStatusTico writes. This setter
	 * has no field of its own.
	 */
	public GatewayKeys setCardOptionStatusInfo(Key cardOptionStatusTicoKey) {
		this.cardOptionStatusTico = cardOptionStatusTicoKey;
		return this;
	}
	
	/**
	 * The TICO mode is one Key, while the TICO encoder and decoder enables below are arrays.
	 */
	public Key getTicoMode() {
		return this.ticoMode;
	}
	
	public GatewayKeys setTicoMode(Key ticoModeKey) {
		this.ticoMode = ticoModeKey;
		return this;
	}
	
	public Key[] getTicoEncoderEnable() {
		return this.ticoEncoderEnable;
	}	
	
	public GatewayKeys setTicoEncoderEnable(Key[] ticoEncoderEnableKeys) {
		this.ticoEncoderEnable = ticoEncoderEnableKeys;
		return this;
	}
	
	public Key[] getTicoDecoderEnable() {
		return this.ticoDecoderEnable;
	}
	
	public GatewayKeys setTicoDecoderEnable(Key[] ticoDecoderEnableKeys) {
		this.ticoDecoderEnable = ticoDecoderEnableKeys;
		return this;
	}
	
	/**
	 * A single Key, unlike the per-entry gateway arrays that follow it.
	 */
	public Key getNetworkOperationMode() {
		return this.networkOperationMode;
	}
	
	public GatewayKeys setNetworkOperationMode(Key networkOperationModeKey) {
		this.networkOperationMode = networkOperationModeKey;
		return this;
	}
	
	public Key[] getGatewayEnable() {
		return this.gatewayEnable;
	}
	
	public GatewayKeys setGatewayEnable(Key[] gatewayEnableKey) {
		this.gatewayEnable = gatewayEnableKey;
		return this;
	}
	
	public Key[] getGatewayName() {
		return this.gatewayName;
	}
	
	public GatewayKeys setGatewayName(Key[] gatewayNameKey) {
		this.gatewayName = gatewayNameKey;
		return this;
	}
	
	public Key[] getGatewayDirection() {
		return this.gatewayDirection;
	}
	
	public GatewayKeys setGatewayDirection(Key[] gatewayDirectionKey) {
		this.gatewayDirection = gatewayDirectionKey;
		return this;
	}
	
	/**
	 * Primary and redundancy addresses, ports, IGMP addresses and Ethernet interfaces each have
	 * their own array. No relationship between their entries is enforced here.
	 */
	public Key[] getGatewayIpAddress() {
		return this.gatewayIpAddress;
	}
	
	public GatewayKeys setGatewayIpAddress(Key[] gatewayIpAddress) {
		this.gatewayIpAddress = gatewayIpAddress;
		return this;
	}
	
	public Key[] getGatewayIpPort() {
		return this.gatewayIpPort;
	}
	
	public GatewayKeys setGatewayIpPort(Key[] gatewayIpPortKey) {
		this.gatewayIpPort = gatewayIpPortKey;
		return this;
	}
	
	public Key[] getGatewayIpAddressRedundancy() {
		return this.gatewayIpAddressRedundancy;
	}
	
	public GatewayKeys setGatewayIpAddressRedundancy(Key[] gatewayIpAddressRedundancy) {
		this.gatewayIpAddressRedundancy = gatewayIpAddressRedundancy;
		return this;
	}
	
	public Key[] getGatewayIpPortRedundancy() {
		return this.gatewayIpPortRedundancy;
	}
	
	public GatewayKeys setGatewayIpPortRedundancy(Key[] gatewayIpPortRedundancyKey) {
		this.gatewayIpPortRedundancy = gatewayIpPortRedundancyKey;
		return this;
	}
	
	public Key[] getGatewayIgmpAddress() {
		return this.gatewayIgmpAddress;
	}
	
	public GatewayKeys setGatewayIgmpAddress(Key[] gatewayIgmpAddress) {
		this.gatewayIgmpAddress = gatewayIgmpAddress;
		return this;
	}
	
	public Key[] getGatewayIgmpRedundancyAddress() {
		return this.gatewayIgmpRedundancyAddress;
	}
	
	public GatewayKeys setGatewayIgmpRedundancyAddress(Key[] gatewayIgmpRedundancyAddress) {
		this.gatewayIgmpRedundancyAddress = gatewayIgmpRedundancyAddress;
		return this;
	}
		
	public Key[] getGatewayEthInterface() {
		return this.gatewayEthInterface;
	}
	
	public GatewayKeys setGatewayEthInterface(Key[] gatewayEthInterfaceKey) {
		this.gatewayEthInterface = gatewayEthInterfaceKey;
		return this;
	}
	
	public Key[] getGatewayEthInterfaceRedundancy() {
		return this.gatewayEthInterfaceRedundancy;
	}
	
	public GatewayKeys setGatewayEthInterfaceRedundancy(Key[] gatewayEthInterfaceRedundancyKey) {
		this.gatewayEthInterfaceRedundancy = gatewayEthInterfaceRedundancyKey;
		return this;
	}
	
	public Key[] getGatewayVideoTransportMode() {
		return this.gatewayVideoTransportMode;
	}
	
	/**
	 * The parameter gatewayModeKey is stored in gatewayVideoTransportMode.
	 */
	public GatewayKeys setGatewayVideoTransportMode(Key[] gatewayModeKey) {
		this.gatewayVideoTransportMode = gatewayModeKey;
		return this;
	}
	
	public Key[] getGatewaySdiStatus() {
		return this.gatewaySdiStatus;
	}
	
	public GatewayKeys setGatewaySdiStatus(Key[] statusKey) {
		this.gatewaySdiStatus = statusKey;
		return this;
	}
	
	/**
	 * Reads gatewayIpStatus, the field written by setGatewayIpStatus. The getter and setter names
	 * differ, so search for both when tracing this value.
	 */
	public Key[] getGatewayIpAddressStatus() {
		return this.gatewayIpStatus;
	}
	
	public GatewayKeys setGatewayIpStatus(Key[] ipStatusKey) {
		this.gatewayIpStatus = ipStatusKey;
		return this;
	}
	
	public Key[] getGatewayIpRedundancyStatus() {
		return this.gatewayIpRedundancyStatus;
	}
	
	public GatewayKeys setGatewayIpRedundancyStatus(Key[] gatewayIpRedundancyStatus) {
		this.gatewayIpRedundancyStatus = gatewayIpRedundancyStatus;
		return this;
	}
	
	/**
	 * Status, active streams and video format are three independent arrays that are read back
	 * exactly as they were set.
	 */
	public Key[] getGatewayStatus() {
		return this.gatewayStatus;
	}
	
	public GatewayKeys setGatewayStatus(Key[] statusKey) {
		this.gatewayStatus = statusKey;
		return this;
	}
	
	public Key[] getGatewayActiveStreams() {
		return this.gatewayActiveStreams;
	}
	
	public GatewayKeys setGatewayActiveStreams(Key[] activeStreamsKey) {
		this.gatewayActiveStreams = activeStreamsKey;
		return this;
	}
	
	public Key[] getGatewayVideoFormat() {
		return this.gatewayVideoFormat;
	}
	
	public GatewayKeys setGatewayVideoFormat(Key[] videoFormatKey) {
		this.gatewayVideoFormat = videoFormatKey;
		return this;
	}
	
	/**
	 * Holds the systemLastCommandStatus field, which is separate from statemLastCommandStatus
	 * above.
	 */
	public Key getSystemLastCommandStatus() {
		return this.systemLastCommandStatus;
	}
	
	public GatewayKeys setSystemLastCommandStatus(Key systemLastCommandStatusKey) {
		this.systemLastCommandStatus = systemLastCommandStatusKey;
		return this;
	}

	/**
	 * A single Key with no default, returned as-is.
	 */
	public Key getSystemOutputErrorColorFill() {
		return this.systemOutputErrorColorFill;
	}

	public GatewayKeys setSystemOutputErrorColorFill(Key systemOutputErrorColorFill) {
		this.systemOutputErrorColorFill = systemOutputErrorColorFill;
		return this;
	}
	
	/**
	 * The audio enable, interface, address, port and IGMP arrays follow the same primary and
	 * redundancy split as the video ones, but they are stored in separate fields.
	 */
	public Key[] getGatewayAudioEnable() {
		return this.gatewayAudioEnable;
	}
	
	public GatewayKeys setGatewayAudioEnable(Key[] gatewayAudioEnableKey) {
		this.gatewayAudioEnable = gatewayAudioEnableKey;
		return this;
	}

	public Key[] getGatewayAudioEthInterface() {
		return this.gatewayAudioEthInterface;
	}
	
	public GatewayKeys setGatewayAudioEthInterface(Key[] gatewayAudioEthInterfaceKey) {
		this.gatewayAudioEthInterface = gatewayAudioEthInterfaceKey;
		return this;
	}
	
	public Key[] getGatewayAudioEthInterfaceRedundancy() {
		return this.gatewayAudioEthInterfaceRedundancy;
	}
	
	public GatewayKeys setGatewayAudioEthInterfaceRedundancy(Key[] gatewayAudioEthInterfaceRedundancyKey) {
		this.gatewayAudioEthInterfaceRedundancy = gatewayAudioEthInterfaceRedundancyKey;
		return this;
	}
	
	public Key[] getGatewayAudioIpAddress() {
		return this.gatewayAudioIpAddress;
	}
	
	public GatewayKeys setGatewayAudioIpAddress(Key[] gatewayAudioIpAddressKey) {
		this.gatewayAudioIpAddress = gatewayAudioIpAddressKey;
		return this;
	}
	
	public Key[] getGatewayAudioIpAddressRedundancy() {
		return this.gatewayAudioIpAddressRedundancy;
	}
	
	public GatewayKeys setGatewayAudioIpAddressRedundancy(Key[] gatewayAudioIpAddressRedundancyKey) {
		this.gatewayAudioIpAddressRedundancy = gatewayAudioIpAddressRedundancyKey;
		return this;
	}
	
	public Key[] getGatewayAudioIpPort() {
		return this.gatewayAudioIpPort;
	}
	
	public GatewayKeys setGatewayAudioIpPort(Key[] gatewayAudioIpPortKey) {
		this.gatewayAudioIpPort = gatewayAudioIpPortKey;
		return this;
	}
	
	public Key[] getGatewayAudioIpPortRedundancy() {
		return this.gatewayAudioIpPortRedundancy;
	}
	
	public GatewayKeys setGatewayAudioIpPortRedundancy(Key[] gatewayAudioIpPortRedundancyKey) {
		this.gatewayAudioIpPortRedundancy = gatewayAudioIpPortRedundancyKey;
		return this;
	}
	
	public Key[] getGatewayAudioIgmpAddress() {
		return this.gatewayAudioIgmpAddress;
	}
	
	public GatewayKeys setGatewayAudioIgmpAddress(Key[] gatewayAudioIgmpAddressKey) {
		this.gatewayAudioIgmpAddress = gatewayAudioIgmpAddressKey;
		return this;
	}
	
	public Key[] getGatewayAudioIgmpRedundancyAddress() {
		return this.gatewayAudioIgmpRedundancyAddress;
	}
	
	public GatewayKeys setGatewayAudioIgmpRedundancyAddress(Key[] gatewayAudioIgmpRedundancyAddressKey) {
		this.gatewayAudioIgmpRedundancyAddress = gatewayAudioIgmpRedundancyAddressKey;
		return this;
	}
	
	/**
	 * This is the second writer of cardOptionStatusTico, shared with setCardOptionStatusInfo. Its
	 * name is the one that matches the getter.
	 */
	public GatewayKeys setCardOptionStatusTico(Key optionStatusTico) {
		this.cardOptionStatusTico = optionStatusTico;
		return this;
	}
	
	/**
	 * Holds the latency value array, while gatewayAudioEth1LatencyValid holds its valid flags
	 * separately.
	 */
	public Key[] getGatewayAudioEth1Latency() {
		return this.gatewayAudioEth1Latency;
	}
	
	public GatewayKeys setGatewayAudioEth1Latency(Key[] audioEth1Latency) {
		this.gatewayAudioEth1Latency = audioEth1Latency;
		return this;
	}
	
	public Key[] getGatewayAudioEth2Latency() {
		return this.gatewayAudioEth2Latency;
	}
	
	public GatewayKeys setGatewayAudioEth2Latency(Key[] audioEth2Latency) {
		this.gatewayAudioEth2Latency = audioEth2Latency;
		return this;
	}
	
	/**
	 * Returns the array set by setGatewayOutputTimingLinesNanosecondsValid, or null if that setter
	 * was never called.
	 */
	public Key[] getGatewayOutputTimingLinesNanosecondsValid() {
		return this.gatewayOutputTimingLinesNanosecondsValid;
	}
	
	public GatewayKeys setGatewayOutputTimingLinesNanosecondsValid(Key[] linesNanosecondsValid) {
		this.gatewayOutputTimingLinesNanosecondsValid = linesNanosecondsValid;
		return this;
	}

	/**
	 * okStatus has no initializer, so this returns null until setOkStatus runs.
	 */
	public String getOkStatus() {
		return okStatus;
	}

	/**
	 * Returns void rather than this, so it cannot be chained after the Key setters and must be
	 * called as a separate statement.
	 */
	public void setOkStatus(String okStatus) {
		this.okStatus = okStatus;
	}

	public String getErrorStatus() {
		return errorStatus;
	}

	public void setErrorStatus(String errorStatus) {
		this.errorStatus = errorStatus;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this holder's state. It is
	 * non-null by default because the field starts as an empty ArrayList.
	 */
	public List<AudioLinkStatus> getAudioLinkStatuses() {
		return audioLinkStatuses;
	}

	/**
	 * Replaces the list reference outright, dropping the default empty ArrayList. A null argument
	 * is stored as is, after which getAudioLinkStatuses returns null.
	 */
	public void setAudioLinkStatuses(List<AudioLinkStatus> audioLinkStatuses) {
		this.audioLinkStatuses = audioLinkStatuses;
	}

	/**
	 * Returns the redundancy mode string, which is null until set.
	 */
	public String getOperationModeRedundancyString() {
		return operationModeRedundancyString;
	}

	public void setOperationModeRedundancyString(String operationModeRedundancyString) {
		this.operationModeRedundancyString = operationModeRedundancyString;
	}

	/**
	 * The aggregation mode string is a separate field from the redundancy string, and the two are
	 * not derived from each other.
	 */
	public String getOperationModeAggregationString() {
		return operationModeAggregationString;
	}

	public void setOperationModeAggregationString(String operationModeAggregationString) {
		this.operationModeAggregationString = operationModeAggregationString;
	}

	/**
	 * Because the field starts as the empty string, callers get "" rather than null until a
	 * message is set. Calling setSkewWarningMessage(null) would change that.
	 */
	public String getSkewWarningMessage() {
		return skewWarningMessage;
	}

	public void setSkewWarningMessage(String skewWarningMessage) {
		this.skewWarningMessage = skewWarningMessage;
	}
	
	/**
	 * Stored and returned by reference, with no default value.
	 */
	public Key[] getGatewayVideoAsync() {
		return this.gatewayVideoAsync;
	}
	
	public GatewayKeys setGatewayVideoAsync(Key[] gatewayVideoAsync) {
		this.gatewayVideoAsync = gatewayVideoAsync;
		return this;
	}
	
	/**
	 * The two QoS DSCP keys are single Keys held in separate fields.
	 */
	public Key getQosDscpSmpte2022() {
		return this.qosDscpSmpte2022;
	}
	
	public GatewayKeys setQosDscpSmpte2022(Key qosDscpSmpte2022Key) {
		this.qosDscpSmpte2022 = qosDscpSmpte2022Key;
		return this;
	}

	public Key getQosDscpAes67() {
		return this.qosDscpAes67;
	}
	
	public GatewayKeys setQosDscpAes67(Key qosDscpAes67Key) {
		this.qosDscpAes67 = qosDscpAes67Key;
		return this;
	}
	
	/**
	 * The maximum TX and RX counts are Key handles, not numbers, and this class never reads or
	 * compares them.
	 */
	public Key getMaxTxGateways() {
		return this.maxTxGateways;
	}
	
	public GatewayKeys setMaxTxGateways(Key maxTxGateways) {
		this.maxTxGateways = maxTxGateways;
		return this;
	}
	
	public Key getMaxRxGateways() {
		return this.maxRxGateways;
	}
	
	public GatewayKeys setMaxRxGateways(Key maxRxGateways) {
		this.maxRxGateways = maxRxGateways;
		return this;
	}
	
	/**
	 * The 3G and HD default video formats are two independent single Keys.
	 */
	public Key getDef3gVideoFormat() {
		return this.def3gVideoFormat;
	}
	
	public GatewayKeys setDef3gVideoFormat(Key def3gVideoFormat) {
		this.def3gVideoFormat = def3gVideoFormat;
		return this;
	}
	
	public Key getDefHdVideoFormat() {
		return this.defHdVideoFormat;
	}
	
	public GatewayKeys setDefHdVideoFormat(Key defHdVideoFormat) {
		this.defHdVideoFormat = defHdVideoFormat;
		return this;
	}
	
	/**
	 * Nothing in this class links this key to skewWarningMessage. Each is set and read on its own.
	 */
	public Key getEnableAudioRtpTimestampSkew() {
		return this.enableAudioRtpTimestampSkew;
	}
	
	public GatewayKeys setEnableAudioRtpTimestampSkew(Key enableAudioRtpTimestampSkew) {
		this.enableAudioRtpTimestampSkew = enableAudioRtpTimestampSkew;
		return this;
	}
	
	/**
	 * These four strings have no initializer, so each stays null until its setter runs.
	 */
	private String okStatus;
	private String errorStatus;
	private String operationModeRedundancyString;
	private String operationModeAggregationString;
	
	/**
	 * The one String field with a default value, the empty string.
	 */
	private String skewWarningMessage = "";

	/**
	 * Initialized eagerly so that getAudioLinkStatuses can be iterated without a null check on a
	 * fresh instance.
	 */
	private List<AudioLinkStatus> audioLinkStatuses = new ArrayList<>();
	
	
	/**
	 * Single-Key fields start null, and each is replaced wholesale by its setter.
	 */
	private Key rearType;
	private Key statemLastCommandStatus;
	
	private Key cardOptionStatusTico;
	
	private Key ticoMode;
	/**
	 * Each Key[] field holds the caller's own array, so the caller and this holder share any later
	 * writes to its elements.
	 */
	private Key[] ticoEncoderEnable;
	private Key[] ticoDecoderEnable;
	
	private Key networkOperationMode;
	/**
	 * This video and network group is declared in a different order from its accessors above, and
	 * the order has no effect on behavior.
	 */
	private Key[] gatewayEnable;
	private Key[] gatewayName;
	private Key[] gatewayDirection;
	private Key[] gatewayIpAddress;
	private Key[] gatewayIpPort;
	private Key[] gatewayIpAddressRedundancy;
	private Key[] gatewayIpPortRedundancy;
	private Key[] gatewayIgmpAddress;
	private Key[] gatewayIgmpRedundancyAddress;
	private Key[] gatewayEthInterface;
	private Key[] gatewayStatus;
	private Key[] gatewayActiveStreams;
	private Key[] gatewayVideoFormat;
	private Key[] gatewayEthInterfaceRedundancy;
	private Key[] gatewayVideoTransportMode;
	private Key[] gatewaySdiStatus;
	private Key[] gatewayIpStatus;
	private Key[] gatewayIpRedundancyStatus;
	
	/**
	 * Separate from statemLastCommandStatus, which is declared near the top of the field list.
	 */
	private Key systemLastCommandStatus;	
	private Key systemOutputErrorColorFill;
	
	private Key[] gatewayAudioEnable;
	private Key[] gatewayAudioEthInterface;
	private Key[] gatewayAudioEthInterfaceRedundancy;
	private Key[] gatewayAudioIpAddress;
	private Key[] gatewayAudioIpAddressRedundancy;
	private Key[] gatewayAudioIpPort;
	private Key[] gatewayAudioIpPortRedundancy;
	private Key[] gatewayAudioIgmpAddress;
	private Key[] gatewayAudioIgmpRedundancyAddress;
	private Key[] gatewayAudioProfile;
		
	/**
	 * Latency, error, timing and valid-flag arrays are all independent fields, and no method here
	 * reads one to fill another.
	 */
	private Key[] gatewayAudioEth1Latency;
	private Key[] gatewayAudioEth2Latency;		
	private Key[] gatewayAudioLinkInRange;	
	private Key[] gatewayAudioRedundancyStatus;	
	private Key[] gatewayAudioEth1Error;
	private Key[] gatewayAudioEth2Error;
	private Key[] gatewayAudioOutputError;	
	private Key[] gatewayAudioResetError;
	private Key[] gatewayAudioLinkOffset;	
	private Key[] gatewayAudioSyntonize;
	private Key[] gatewayAudioAlignmentMode;	
	private Key[] gatewayOutputTiming;
	private Key[] gatewayVideoEth1Timing;
	private Key[] gatewayVideoEth2Timing;
	private Key[] gatewayVideoEth1TimingValid;
	private Key[] gatewayVideoEth2TimingValid;
	private Key[] gatewayOutputExtraFrames;
	private Key[] gatewayVideoLinkOffsetMeasure;
	private Key[] gatewayVideoLinkOffsetMeasureValid;
	private Key[] gatewayAudioEth1LatencyValid;
	private Key[] gatewayAudioEth2LatencyValid;
	private Key[] gatewayOutputTimingNanoseconds;
	private Key[] gatewayOutputTimingLinesNanosecondsValid;
	private Key[] gatewayOutputTimingLines;
	private Key[] gatewayVideoResetError;
	private Key[] gatewayVideoEth1Error;
	private Key[] gatewayVideoEth2Error;
	private Key[] gatewayVideoOutputError;
	private Key[] gatewayAudioEth1IpStatus;
	private Key[] gatewayAudioEth2IpStatus;
	private Key[] gatewayVideoRedundancyStatus;	
	/**
	 * Read and written only through getNetworkEthEnabled and setNetworkEthEnabled, which are the
	 * first accessors in the class.
	 */
	private Key[] networkEthEnabled;
	private Key[] gatewayVideoAsync;
	/**
	 * The QoS keys are single Keys, unlike the arrays just above them.
	 */
	private Key qosDscpSmpte2022;
	private Key qosDscpAes67;
	
	/**
	 * These two fields start null like every other Key field.
	 */
	private Key maxTxGateways;
	private Key maxRxGateways;
	
	private Key def3gVideoFormat;
	private Key defHdVideoFormat;
	
	/**
	 * This is the last field, a single Key with no default. It is set through
	 * setEnableAudioRtpTimestampSkew.
	 */
	private Key enableAudioRtpTimestampSkew;
}
