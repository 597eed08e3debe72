/*
 * Holds the fixed codec and link counts, a table of gateway names with matching index constants,
 * unit-of-work id prefixes, activation message texts and the output keys the TICO feature
 * publishes. The static blocks build the key arrays once, when the class loads, with sizes taken
 * from the counts. The feature appends codec and link indexes to the prefixes to build its
 * subscription ids, and writes its results under the keys.
 */
package com.gv.card.service.features.tico.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

/**
 * Shared counts, gateway names, unit-of-work names, activation texts and output keys of the TICO
 * feature.
 */
public class TICOConstants {

	/**
	 * Encoder indexes run from 0 to NUMBER_OF_ENCODERS - 1. The feature reads the codec index back
	 * from only the last character of a unit-of-work id, so neither count may go above ten.
	 */
	public static final int NUMBER_OF_ENCODERS = 2;
	public static final int NUMBER_OF_DECODERS = 2;
	/**
	 * The feature's link loops run j from 0 to 3, so the encoder status and link assignment key
	 * arrays it receives need at least four columns.
	 */
	public static final int NUMBER_OF_LINKS = 4;

	// Gateway names, indexed by the constants below :
	public static final String[] GATEWAY_IDS = {"SDI IN 1", "SDI IN 2", "SDI IN/OUT 1", "SDI IN/OUT 2", "SDI IN/OUT 3",
					"SDI IN/OUT 4",
					"SDI IN/OUT 5", "SDI IN/OUT 6", "SDI IN/OUT 7", "SDI OUT 1", "SDI OUT 2",
					"TICO 1 - ENC", "TICO 2 - ENC", "TICO 1 - DEC", "TICO 2 - DEC"};

	/**
	 * These values index GATEWAY_IDS, so both must keep the same order.
	 */
	public static final int IN_1 = 0;
	public static final int IN_2 = 1;
	public static final int IN_OUT_1 = 2;
	public static final int IN_OUT_2 = 3;
	public static final int IN_OUT_3 = 4;
	public static final int IN_OUT_4 = 5;
	public static final int IN_OUT_5 = 6;
	public static final int IN_OUT_6 = 7;
	public static final int IN_OUT_7 = 8;
	public static final int OUT_1 = 9;
	public static final int OUT_2 = 10;
	/**
	 * Example: TICO1_ENC is 11, which selects "TICO 1 - ENC", the twelfth entry of GATEWAY_IDS.
	 */
	public static final int TICO1_ENC = 11;
	public static final int TICO2_ENC = 12;
	public static final int TICO1_DEC = 13;
	public static final int TICO2_DEC = 14;

	/* UNIT OF WORK Names */
	public static final String TICO_CODEC_UNIT_OF_WORK = "TICO_CODEC_UNIT_OF_WORK";
	/**
	 * These names are prefixes only: the feature appends the codec index, so encoder 1 subscribes
	 * as "TICO_ENCODER_UNIT_OF_WORK1".
	 */
	public static final String TICO_ENCODER_UNIT_OF_WORK = "TICO_ENCODER_UNIT_OF_WORK";
	public static final String TICO_DECODER_UNIT_OF_WORK = "TICO_DECODER_UNIT_OF_WORK";
	public static final String TICO_ENCODER_ALIGN_STATUS_UNIT_OF_WORK = "TICO_ENCODER_ALIGN_STATUS_UNIT_OF_WORK";
	/**
	 * The link-status and link-assignment prefixes are followed by the link index, "_" and the
	 * encoder index, so link 2 of encoder 0 gives "TICO_ENCODER_LINK_STATUS_UNIT_OF_WORK2_0".
	 */
	public static final String TICO_ENCODER_LINK_STATUS_UNIT_OF_WORK = "TICO_ENCODER_LINK_STATUS_UNIT_OF_WORK";
	public static final String TICO_ENCODER_LINK_ASSIGNMENT_UNIT_OF_WORK = "TICO_ENCODER_LINK_ASSIGNMENT_UNIT_OF_WORK";
	public static final String TICO_DECODER_INPUT_STATUS_UNIT_OF_WORK = "TICO_DECODER_INPUT_STATUS_UNIT_OF_WORK";

	/**
	 * Gateway names are written out here rather than taken from GATEWAY_IDS, so a rename has to be
	 * made in both places.
	 */
	public static final String TICO1_ENC_ACTIVATION_MESSAGE = "By Activating TICO 1 - ENC :" + "\n\n"
					+ "\t1. Gateways linked to " + "SDI IN 1" + ", " + "SDI IN 2" + ", " + "SDI IN/OUT 1" + " and "
					+ "SDI IN/OUT 2"
					+ " will have to be disabled" + "\n"
					+ "\t2. Gateway linked to " + " " + "SDI IN 1" + " gateway will have to be hardcoded to 3G" + "\n"
					+ "\t3. Gateways linked to " + "SDI IN 2" + ", " + "SDI IN/OUT 1" + " and "
					+ "SDI IN/OUT 2" + " will have to be removed";

	/**
	 * Covers SDI IN/OUT 3 to 6, which are GATEWAY_IDS indexes 4 to 7.
	 */
	public static final String TICO2_ENC_ACTIVATION_MESSAGE = "By Activating TICO 2 - ENC :" + "\n\n"
					+ "\t1. Gateways liked to " + "SDI IN/OUT 3" + ", " + "SDI IN/OUT 4" + ", " + "SDI IN/OUT 5" + " and "
					+ "SDI IN/OUT 6"
					+ " will have to be disabled" + "\n"
					+ "\t2. Gateway linked to " + " " + "SDI IN/OUT 3" + " gateway will have to be hardcoded to 3G" + "\n"
					+ "\t3. Gateways linked to " + "SDI IN/OUT 4" + ", " + "SDI IN/OUT 5" + " and "
					+ "SDI IN/OUT 6" + " will have to be removed";

	/**
	 * Unlike the encoder texts, the decoder texts have a single step and no 3G hardcoding step.
	 */
	public static final String TICO1_DEC_ACTIVATION_MESSAGE = "By Activating TICO 1 - DEC :" + "\n\n"
					+ "\t1. Gateways linked to " + "SDI IN/OUT 1" + ", " +
					"SDI IN/OUT 2" + ", " + "SDI IN/OUT 3" + " and " + "SDI IN/OUT 4" + " will have to be disabled and removed";

	public static final String TICO2_DEC_ACTIVATION_MESSAGE = "By Activating TICO 2 - DEC :" + "\n\n"
					+ "\t1. Gateways linked to " + "SDI IN/OUT 6" + ", " +
					"SDI IN/OUT 7" + ", " + "SDI OUT 1" + " and " + "SDI OUT 2" + " will have to be disabled and removed";

	/*
	 * Keys
	 */
	public static final Key[] TICO_ENCODER_ALIGN_STATUS = new Key[NUMBER_OF_ENCODERS];
	/**
	 * For the same i, all three encoder arrays share the ENCODER filter value and differ only by
	 * token.
	 */
	public static final Key[] TICO_ENCODER_LINK_STATUS = new Key[NUMBER_OF_ENCODERS];
	public static final Key[] TICO_ENCODER_LINK_ASSIGNMENT = new Key[NUMBER_OF_ENCODERS];
	static {
		for (int i = 0; i < NUMBER_OF_ENCODERS; i++) {
			// The filter value is the zero-based encoder index, "0" or "1".
			TICO_ENCODER_ALIGN_STATUS[i] = KeyWorker.filter(TICOFilters.ENCODER, String.valueOf(i))
							.token(TICOTokens.ALIGN_STATUS);
			TICO_ENCODER_LINK_STATUS[i] = KeyWorker.filter(TICOFilters.ENCODER, String.valueOf(i))
							.token(TICOTokens.LINK_STATUS);
			TICO_ENCODER_LINK_ASSIGNMENT[i] = KeyWorker.filter(TICOFilters.ENCODER, String.valueOf(i))
							.token(TICOTokens.LINK_ASSIGNMENT);
		}
	}

	/**
	 * The feature claims ownership of each entry through its own single-key unit of work per
	 * decoder.
	 */
	public static final Key[] TICO_DECODER_INPUT_STATUS = new Key[NUMBER_OF_DECODERS];
	static {
		for (int i = 0; i < NUMBER_OF_DECODERS; i++) {
			// Reuses the LINK_STATUS token; the DECODER filter keeps these keys apart from the
			// encoder link-status keys.
			TICO_DECODER_INPUT_STATUS[i] = KeyWorker.filter(TICOFilters.DECODER, String.valueOf(i))
							.token(TICOTokens.LINK_STATUS);
		}
	}
}
