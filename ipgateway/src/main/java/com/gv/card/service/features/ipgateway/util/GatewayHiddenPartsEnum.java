package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.features.common.utils.Hideable;

/**
 * Parts of the gateway panels that a firmware version may not support. AES_67_STREAM_CONFIG is
 * the audio part of the Gateway Table; the others are parts of the I/O tabs.
 */
public enum GatewayHiddenPartsEnum implements Hideable {
	ALIGNMENT_MODE,
	AES_67_LINK_LATENCY,
	LINK_OFFSE,
	PLUS_FRAME,
	AES_67_CONFIG,
	AES_67_REDUNDANCY,
	SMPTE_REDUNDANCY,
	AES_67_STREAM_CONFIG,
	OUTPUT_TIMING_STATUS;
}
