/*
 * Maintains per-codec status outputs for the TICO encoders and decoders on the card. init claims
 * ownership of the output keys and registers units of work that each pair the mode key and a codec
 * enable key with one input key. The state handler then calls updated for a change, which picks
 * the codec and its index from the event. When the current mode uses that codec, updated turns the
 * boolean inputs into display colors and link labels and pushes them with set. The key arrays
 * passed to the constructor are the only state, and they must be sized for the encoder, decoder
 * and link counts in TICOConstants.
 */
package com.gv.card.service.features.tico;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.tico.common.TICOConstants;
import com.gv.card.service.features.tico.util.TICOCodec;
import com.gv.card.service.features.tico.util.TICOMode;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.apache.log4j.Logger;

public class TICOFeature extends AbstractFeature {

	private static final Logger log = Logger.getLogger(TICOFeature.class);
	private final Key TICO_MODE;
	private final Key[] TICO_ENCODER_ENABLE;
	private final Key[] TICO_DECODER_ENABLE;
	private final Key[] TICO_ENCODER_4K_ALIGN;
	/**
	 * Indexed as [encoder][link]: the outer array needs NUMBER_OF_ENCODERS rows and each row
	 * NUMBER_OF_LINKS keys, since publishInterests and updated index it that way.
	 */
	private final Key[][] TICO_ENCODER_STATUS;
	private final Key[][] TICO_ENCODER_LINK_ASSIGNMENT;

	private final Key[] TICO_DECODER_STATUS;

	/**
	 * Stores the given key arrays by reference, so later changes to them are seen by this feature.
	 */
	public TICOFeature(Function<StateObserver, StateHandler> stateHandler,
                    UiMetadataProvider uiMetadataProvider,
                    Key ticoModeKey,
                    Key[] ticoEncoderEnableKey,
                    Key[] ticoDecoderEnableKey,
                    Key[] ticoEncoderAlignKey,
                    Key[][] ticoEncoderStatusKey,
                    Key[][] ticoEncoderLinkAssignmentKey,
                    Key[] ticoDecoderStatusKey) {
		super(stateHandler);
		this.TICO_MODE = ticoModeKey;
		this.TICO_ENCODER_ENABLE = ticoEncoderEnableKey;
		this.TICO_ENCODER_4K_ALIGN = ticoEncoderAlignKey;
		this.TICO_ENCODER_STATUS = ticoEncoderStatusKey;
		this.TICO_ENCODER_LINK_ASSIGNMENT = ticoEncoderLinkAssignmentKey;

		this.TICO_DECODER_ENABLE = ticoDecoderEnableKey;

		this.TICO_DECODER_STATUS = ticoDecoderStatusKey;
	}

	@Override
	public void init() {
		publishOwnerships();
		publishInterests();
	}

	/**
	 * Request ownership of :
	 * TICO_ENCODER_ALIGN_STATUS, TICO_ENCODER_LINK_STATUS,
	 * TICO_ENCODER_LINK_ASSIGNMENT and TICO_DECODER_INPUT_STATUS
	 */
	private void publishOwnerships() {

		StateHandler stateHandler = getStateHandler();
		for (int i = 0; i < TICOConstants.NUMBER_OF_ENCODERS; i++) {

			// One owned unit per encoder groups its three output keys from TICOConstants and is
			// named with the encoder index as suffix; the decoders below get one key each.
			stateHandler.requestOwnership(Collections.singleton(new UnitOfWork("OWNED_TICO_ENCODER_UNIT_OF_WORK" + i,
							Arrays.asList(TICOConstants.TICO_ENCODER_ALIGN_STATUS[i].name(), TICOConstants.TICO_ENCODER_LINK_STATUS[i].name(),
											TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT[i].name()))),
							StateHandler.PushStrategyType.FORCE_SET);
		}

		for (int i = 0; i < TICOConstants.NUMBER_OF_DECODERS; i++) {
			stateHandler.requestOwnership(Collections.singleton(new UnitOfWork("OWNED_TICO_DECODER_UNIT_OF_WORK" + i,
							Arrays.asList(TICOConstants.TICO_DECODER_INPUT_STATUS[i].name()))),
							StateHandler.PushStrategyType.FORCE_SET);
		}
	}

	/**
	 * Publish interest as :
	 * <ul>
	 * <li>Take into account TICO_MODE and TICO codec enable parameters.</li>
	 * <li>Update following data depending on TICO_MODE and TICO codec enable
	 * parameters :
	 * <ul>
	 * <li>TICO_ENCODER_ALIGN_STATUS</li>
	 * <li>TICO_ENCODER_LINK_STATUS</li>
	 * <li>TICO_ENCODER_LINK_ASSIGNMENT</li>
	 * <li>TICO_DECODER_INPUT_STATUS</li>
	 * </ul>
	 * </li>
	 * </ul>
	 */
	private void publishInterests() {

        // Each unit pairs TICO_MODE with one codec enable key, so every change event carries both;
        // per encoder that is two units plus two per link, and per decoder two.
        Set<UnitOfWork> interests = new HashSet<>();

        for (int i = 0; i < TICOConstants.NUMBER_OF_ENCODERS; i++) {
            interests.add(new UnitOfWork(TICOConstants.TICO_ENCODER_UNIT_OF_WORK + i,
                            Arrays.asList(TICO_MODE.name(),
                            TICO_ENCODER_ENABLE[i].name())));

            interests.add(new UnitOfWork(TICOConstants.TICO_ENCODER_ALIGN_STATUS_UNIT_OF_WORK + i,
                            Arrays.asList(TICO_MODE.name(),
                            TICO_ENCODER_ENABLE[i].name(),
                            TICO_ENCODER_4K_ALIGN[i].name())));

            for (int j = 0; j < TICOConstants.NUMBER_OF_LINKS; j++) {
                // The link index j comes before the encoder index i in the ID so that i is its
                // last character, which updated parses back.
                interests.add(new UnitOfWork(TICOConstants.TICO_ENCODER_LINK_STATUS_UNIT_OF_WORK + j + "_" + i,
                                Arrays.asList(TICO_MODE.name(), TICO_ENCODER_ENABLE[i].name(),
                                                TICO_ENCODER_STATUS[i][j].name())));

                interests.add(new UnitOfWork(TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT_UNIT_OF_WORK + j + "_" + i,
                                Arrays.asList(TICO_MODE.name(),
                                TICO_ENCODER_ENABLE[i].name(), TICO_ENCODER_LINK_ASSIGNMENT[i][j].name())));
            }
        }

        for (int i = 0; i < TICOConstants.NUMBER_OF_DECODERS; i++) {
            interests.add(new UnitOfWork(TICOConstants.TICO_DECODER_UNIT_OF_WORK + i,
                            Arrays.asList(TICO_MODE.name(),
                                            TICO_DECODER_ENABLE[i].name())));
            interests.add(new UnitOfWork(TICOConstants.TICO_DECODER_INPUT_STATUS_UNIT_OF_WORK + i,
                                            Arrays.asList(TICO_MODE.name(),
                                            TICO_DECODER_ENABLE[i].name(), TICO_DECODER_STATUS[i].name())));
        }
        getStateHandler().addInterests(interests);
    }

	/**
	 * Get the color for a given codec depending on its enable parameter.
	 *
	 * @param isCodecEnabled
	 *            <code>true</code> if the codec is enabled, <code>false</code> otherwise.
	 * @param paramName
	 *            The name of the boolean status parameter to check.
	 * @return Dark green if the status is true, red if it is false, 0 if the codec is disabled.
	 */
	private int getColor(boolean isCodecEnabled, String paramName) {
		if (isCodecEnabled) {
			// Reads the current value from the state handler, not from the event, and casts it to
			// boolean, so the key must hold a Boolean. Worked values: dark green is (0,178,0) with
			// full alpha, so 0xFF00B200, red is 0xFFFF0000, and 0 differs from both because its
			// alpha byte is zero.
			if ((boolean) getStateHandler().get(paramName)) {
				return Color.GREEN.darker().getRGB();
			} else {
				return Color.RED.getRGB();
			}
		}
		return 0;
	}

	@Override
	public String getInfo() {
		return null;
	}

	@Override
	public void updated(StateChangeEvent workEvent) {

		// The codec index is the last character of the unit ID, e.g. an ID ending in "_1" gives i
		// = 1; this only covers indices 0 to 9, and a non-digit end throws NumberFormatException.
		int i = Integer.parseInt(workEvent.getId().substring(workEvent.getId().length() - 1));

		RuntimeMessage state = workEvent.getState();
		RuntimeMessage updates = new RuntimeMessage();

		TICOMode mode = TICOMode.toEnum(state.getStringParameter(TICO_MODE.name()));
		TICOCodec codec = null;
		boolean isCodecEnabled = false;

		// The codec is chosen by which enable key appears in the event state, tried in the order
		// encoder 1, encoder 2, decoder 1, decoder 2; the first one present wins and its value
		// becomes isCodecEnabled.
		if (state.getParameter(TICO_ENCODER_ENABLE[0].name()) != null) {
			codec = TICOCodec.TICO_1_ENC;
			isCodecEnabled = state.getBooleanParameter(TICO_ENCODER_ENABLE[0].name());
		} else if (state.getParameter(TICO_ENCODER_ENABLE[1].name()) != null) {
			codec = TICOCodec.TICO_2_ENC;
			isCodecEnabled = state.getBooleanParameter(TICO_ENCODER_ENABLE[1].name());
		} else if (state.getParameter(TICO_DECODER_ENABLE[0].name()) != null) {
			codec = TICOCodec.TICO_1_DEC;
			isCodecEnabled = state.getBooleanParameter(TICO_DECODER_ENABLE[0].name());
		} else if (state.getParameter(TICO_DECODER_ENABLE[1].name()) != null) {
			codec = TICOCodec.TICO_2_DEC;
			isCodecEnabled = state.getBooleanParameter(TICO_DECODER_ENABLE[1].name());
		}

		// Nothing is pushed when the selected codec is not among those the current mode uses.
		if (mode.getCodecs().contains(codec)) {
			if (codec.equals(TICOCodec.TICO_1_ENC) || codec.equals(TICOCodec.TICO_2_ENC)) {

				int alignStatus = getColor(isCodecEnabled, TICO_ENCODER_4K_ALIGN[i].name());

				List<Integer> linkStatuses = new ArrayList<>();
				List<String> linkNames = new ArrayList<>();
				String linkName;
				for (int j = 0; j < TICOConstants.NUMBER_OF_LINKS; j++) {
					// Each assignment name is read from the state handler's current value via
					// toString.
					linkName = getStateHandler().get(TICO_ENCODER_LINK_ASSIGNMENT[i][j].name()).toString();
					linkStatuses.add(getColor(isCodecEnabled, TICO_ENCODER_STATUS[i][j].name()));

					// Any name other than N/A must be at least seven characters long, or substring
					// throws.
					linkNames.add(linkName.equals("N/A")  ? linkName : linkName.substring(7)); // Drop the first 7 characters of an assigned name
				}

				// Update TICO button "Gateway Align Status" :
				updates.addParameter(TICOConstants.TICO_ENCODER_ALIGN_STATUS[i].name(), alignStatus);
				// Update TICO button "Gateway Link Status" :
				updates.addParameter(TICOConstants.TICO_ENCODER_LINK_STATUS[i].name(), linkStatuses);
				// Update TICO button "Link Assignment" :
				updates.addParameter(TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT[i].name(), linkNames);
				// All three encoder outputs go out in one message, with one color per link in link
				// order alongside the link names.
				getStateHandler().set(updates);
			} else if (codec.equals(TICOCodec.TICO_1_DEC) || codec.equals(TICOCodec.TICO_2_DEC)) {
				// TICO Status LED Input :
				updates.addParameter(TICOConstants.TICO_DECODER_INPUT_STATUS[i].name(),
								getColor(isCodecEnabled, TICO_DECODER_STATUS[i].name()));
				// A decoder has a single input status color and no link data.
				getStateHandler().set(updates);
			}
		}
	}
}
