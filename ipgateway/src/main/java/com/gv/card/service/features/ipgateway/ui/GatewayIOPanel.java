/*
 * Shows one gateway's video and audio status in two group panes. Card controls are inserted
 * through the owner, and read-only values are labels. bind adds an updater for each key and makes
 * one owner binding per key name. All those bindings share one listener, which stores the new
 * value in values and runs that key's updaters. Components that can be hidden are grouped by part
 * in parts. setHiddenParts switches their visibility and reruns the syntonize updaters, because
 * the skew warning also depends on the hidden set.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.AudioLinkStatus;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One gateway's I/O tab: the SMPTE 2022-6 video timing, output and error counters on the left,
 * the AES-67 audio link on the right. Each part a firmware version may lack is registered under
 * its GatewayHiddenPartsEnum, and setHiddenParts hides those parts.
 */
public class GatewayIOPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shown by validText whenever the valid flag is not Boolean.TRUE.
	 */
	private static final String NOT_AVAILABLE = "N/A";

	private final MTGenericPanelInterface owner;
	private final GatewayKeys gatewayKeys;
	private final int index;

	/** Last value of every bound key, by key name. */
	private final Map<String, Object> values = new HashMap<String, Object>();
	/** What a new value of a bound key refreshes, by key name. */
	private final Map<String, List<Runnable>> updaters = new HashMap<String, List<Runnable>>();
	/**
	 * Components passed with a null part never enter this map, so setHiddenParts never hides them.
	 */
	private final Map<Hideable, List<Component>> parts = new HashMap<Hideable, List<Component>>();
	/**
	 * Read by the skew warning's updater every time it runs, so it must hold the set passed last.
	 */
	private Set<Hideable> hiddenParts = Collections.emptySet();

	/**
	 * A key gets here only through a processor made in bind, after that key's updater list has
	 * been created.
	 */
	private final ProxyProcessorListener listener = new ProxyProcessorListener() {
		@Override
		public void newVal(String key, Object value) {
			values.put(key, value);
			for (Runnable updater : updaters.get(key)) {
				updater.run();
			}
		}

		@Override
		public void newInfo(String key, Object info) {
		}
	};

	/**
	 * @param index the gateway id, which indexes every per-gateway key array
	 */
	public GatewayIOPanel(MTGenericPanelInterface owner, GatewayKeys gatewayKeys, int index) {
		this.owner = owner;
		this.gatewayKeys = gatewayKeys;
		this.index = index;

		// One row and two columns: video in column 0, audio in column 1.
		setLayout(new MTGridLayout(1, 2));
		initVideo(MTGenericPanel.createGroupPane(this, "SMPTE 2022-6", 12, 8, 0, 0, 1, 1));
		initAudio(MTGenericPanel.createGroupPane(this, "AES-67", 12, 8, 0, 1, 1, 1));
	}

	public void setHiddenParts(Set<Hideable> hiddenParts) {
		this.hiddenParts = hiddenParts;
		for (Map.Entry<Hideable, List<Component>> part : parts.entrySet()) {
			for (Component component : part.getValue()) {
				component.setVisible(!hiddenParts.contains(part.getKey()));
			}
		}
		// The skew warning is in no part, so the loop above leaves it alone. Rerunning the
		// syntonize updaters applies the new hidden set to it.
		refresh(gatewayKeys.getGatewayAudioSyntonize()[index]);
	}

	private void initVideo(JPanel video) {
		final Key eth1Timing = IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[index];
		final Key eth2Timing = IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[index];
		final JLabel eth1 = addLabel(video, 0, "Input Timing ETH1 (usec)", null);
		final JLabel eth2 = addLabel(video, 1, "Input Timing ETH2 (usec)", null);
		// bind also runs the update once, so the label starts empty until the card sends a value.
		bind(() -> eth1.setText(text(eth1Timing)), eth1Timing);
		bind(() -> eth2.setText(text(eth2Timing)), eth2Timing);

		final Key offset = gatewayKeys.getGatewayVideoLinkOffsetMeasure()[index];
		final Key offsetValid = gatewayKeys.getGatewayVideoLinkOffsetMeasureValid()[index];
		final JLabel linkOffset = addLabel(video, 2, "Link Offset (usec)", GatewayHiddenPartsEnum.LINK_OFFSE);
		// Bound to both keys, so a new offset or a new valid flag refreshes the text.
		bind(() -> linkOffset.setText(validText(offset, offsetValid)), offset, offsetValid);

		final Key redundancy = gatewayKeys.getGatewayVideoRedundancyStatus()[index];
		final JLabel redundancyLabel = addLabel(video, 3, "Redundancy", GatewayHiddenPartsEnum.SMPTE_REDUNDANCY);
		bind(() -> showStatus(redundancyLabel, text(redundancy)), redundancy);

		// Counters on rows 4 to 6 and their reset on row 7. The null part keeps them always
		// visible.
		addErrors(video, 4, gatewayKeys.getGatewayVideoEth1Error()[index], gatewayKeys.getGatewayVideoEth2Error()[index],
				gatewayKeys.getGatewayVideoOutputError()[index], gatewayKeys.getGatewayVideoResetError()[index], null);

		insert(video, gatewayKeys.getGatewayOutputTiming()[index], 8, 0, 1, 8, 26, null);
		insert(video, gatewayKeys.getGatewayOutputExtraFrames()[index], 9, 0, 1, 4, 2, GatewayHiddenPartsEnum.PLUS_FRAME);

		// Lines and nanoseconds share one valid flag.
		final Key lines = gatewayKeys.getGatewayOutputTimingLines()[index];
		final Key nanoseconds = gatewayKeys.getGatewayOutputTimingNanoseconds()[index];
		final Key timingValid = gatewayKeys.getGatewayOutputTimingLinesNanosecondsValid()[index];
		final JLabel linesLabel = addLabel(video, 10, "Output Timing (lines)", GatewayHiddenPartsEnum.OUTPUT_TIMING_STATUS);
		final JLabel nanosecondsLabel = addLabel(video, 11, "Output Timing (nsec)", GatewayHiddenPartsEnum.OUTPUT_TIMING_STATUS);
		// One updater registered under all three keys redraws both labels, since they share the
		// valid flag.
		bind(() -> {
			linesLabel.setText(validText(lines, timingValid));
			nanosecondsLabel.setText(validText(nanoseconds, timingValid));
		}, lines, nanoseconds, timingValid);
	}

	private void initAudio(JPanel audio) {
		final Key eth1Latency = IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[index];
		final Key eth2Latency = IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[index];
		final JLabel eth1 = addLabel(audio, 0, "Link Latency ETH1 (usec)", GatewayHiddenPartsEnum.AES_67_LINK_LATENCY);
		final JLabel eth2 = addLabel(audio, 1, "Link Latency ETH2 (usec)", GatewayHiddenPartsEnum.AES_67_LINK_LATENCY);
		bind(() -> eth1.setText(text(eth1Latency)), eth1Latency);
		bind(() -> eth2.setText(text(eth2Latency)), eth2Latency);

		final Key inRange = gatewayKeys.getGatewayAudioLinkInRange()[index];
		final JLabel inRangeLabel = addLabel(audio, 2, "Link", GatewayHiddenPartsEnum.AES_67_CONFIG);
		// The colour comes from the matching AudioLinkStatus, not from the OK and error texts.
		bind(() -> showLinkStatus(inRangeLabel, text(inRange)), inRange);

		final Key redundancy = gatewayKeys.getGatewayAudioRedundancyStatus()[index];
		final JLabel redundancyLabel = addLabel(audio, 3, "Redundancy", GatewayHiddenPartsEnum.AES_67_REDUNDANCY);
		bind(() -> showStatus(redundancyLabel, text(redundancy)), redundancy);

		addErrors(audio, 4, gatewayKeys.getGatewayAudioEth1Error()[index], gatewayKeys.getGatewayAudioEth2Error()[index],
				gatewayKeys.getGatewayAudioOutputError()[index], gatewayKeys.getGatewayAudioResetError()[index],
				GatewayHiddenPartsEnum.AES_67_CONFIG);

		// Rows 8 to 10 follow the error rows 4 to 7.
		insert(audio, gatewayKeys.getGatewayAudioLinkOffset()[index], 8, 0, 1, 8, 26, GatewayHiddenPartsEnum.AES_67_CONFIG);
		insert(audio, gatewayKeys.getGatewayAudioAlignmentMode()[index], 9, 0, 1, 8, 7, GatewayHiddenPartsEnum.ALIGNMENT_MODE);
		insert(audio, gatewayKeys.getGatewayAudioSyntonize()[index], 10, 0, 1, 4, 2, GatewayHiddenPartsEnum.AES_67_CONFIG);

		// The warning shows while syntonize is on, unless the audio configuration is hidden.
		final Key syntonize = gatewayKeys.getGatewayAudioSyntonize()[index];
		// Added directly rather than through addLabel, so it is in no part. It starts hidden, and
		// only its updater changes its visibility.
		final JLabel skewWarning = new JLabel(gatewayKeys.getSkewWarningMessage());
		skewWarning.setForeground(ColorUtil.ERROR);
		skewWarning.setVisible(false);
		audio.add(skewWarning, new MTGridLayoutConstraint(11, 0, 1, 8));
		// A missing or non-Boolean syntonize value counts as off.
		bind(() -> skewWarning.setVisible(Boolean.TRUE.equals(values.get(syntonize.name()))
				&& !hiddenParts.contains(GatewayHiddenPartsEnum.AES_67_CONFIG)), syntonize);
	}

	/**
	 * Three error counters on rows row to row + 2 and the button that resets them on row + 3.
	 */
	private void addErrors(JPanel group, int row, Key eth1Error, Key eth2Error, Key outputError, Key reset, Hideable part) {
		final Key[] keys = { eth1Error, eth2Error, outputError };
		final String[] titles = { "ETH1 Errors", "ETH2 Errors", "Output Errors" };
		for (int i = 0; i < keys.length; i++) {
			final Key key = keys[i];
			final JLabel label = addLabel(group, row + i, titles[i], part);
			bind(() -> label.setText(text(key)), key);
		}
		// The reset control sits in the value column, column 4, with width 4.
		insert(group, reset, row + 3, 4, 1, 4, 3, part);
	}

	/**
	 * A title in the first half of the row and, returned, the label of the value in the second.
	 */
	private JLabel addLabel(JPanel group, int row, String title, Hideable part) {
		JLabel titleLabel = new JLabel(title);
		JLabel valueLabel = new JLabel();
		// The title takes columns 0 to 3 and the value takes columns 4 to 7 of the same row.
		group.add(titleLabel, new MTGridLayoutConstraint(row, 0, 1, 4));
		group.add(valueLabel, new MTGridLayoutConstraint(row, 4, 1, 4));
		addToPart(part, titleLabel);
		addToPart(part, valueLabel);
		return valueLabel;
	}

	private void insert(JPanel group, Key key, int row, int col, int height, int width, int type, Hideable part) {
		// The component insertItem returns is what setHiddenParts hides.
		addToPart(part, owner.insertItem(group, key.name(), key.info(), row, col, height, width, type));
	}

	/**
	 * A part's list is created on first use, and a null part is skipped.
	 */
	private void addToPart(Hideable part, Component component) {
		if (part != null) {
			if (!parts.containsKey(part)) {
				parts.put(part, new ArrayList<Component>());
			}
			parts.get(part).add(component);
		}
	}

	/**
	 * Runs update now and whenever one of the keys gets a new value.
	 */
	private void bind(Runnable update, Key... keys) {
		for (Key key : keys) {
			// Only the first bind of a key name creates the list and the owner binding. Later
			// binds add to the same list, so one value runs every updater of that key.
			if (!updaters.containsKey(key.name())) {
				updaters.put(key.name(), new ArrayList<Runnable>());
				owner.bindItem(new GenericProxyProcessor(key.name(), listener), key.name(), null);
			}
			updaters.get(key.name()).add(update);
		}
		// Runs after registration, so the label shows whatever values already holds.
		update.run();
	}

	private void refresh(Key key) {
		// Expects the key to have been bound; syntonize is bound in initAudio during construction.
		for (Runnable updater : updaters.get(key.name())) {
			updater.run();
		}
	}

	private String text(Key key) {
		Object value = values.get(key.name());
		// A key with no value yet shows as an empty string.
		return value == null ? "" : value.toString();
	}

	/**
	 * The value, or "N/A" while its valid flag is off.
	 */
	private String validText(Key key, Key validKey) {
		// For example, the flag null or false gives "N/A" even when the value key holds a number.
		return Boolean.TRUE.equals(values.get(validKey.name())) ? text(key) : NOT_AVAILABLE;
	}

	/**
	 * The card's OK and error texts are shown in their colours, any other text in the default one.
	 */
	private void showStatus(JLabel label, String status) {
		label.setText(status);
		// A null foreground lets the label take its parent's colour.
		label.setForeground(status.equals(gatewayKeys.getOkStatus()) ? ColorUtil.OK
				: status.equals(gatewayKeys.getErrorStatus()) ? ColorUtil.ERROR : null);
	}

	/**
	 * Shows the label of the matching AudioLinkStatus in its state's colour, or the card's text as
	 * it is when none matches.
	 */
	private void showLinkStatus(JLabel label, String value) {
		label.setText(value);
		label.setForeground(null);
		// There is no break, so when several statuses share the value, the last one decides the
		// label and colour. Statuses that are neither OK nor ERROR get the inactive colour.
		for (AudioLinkStatus status : gatewayKeys.getAudioLinkStatuses()) {
			if (status.getValue().equals(value)) {
				Color color = AudioLinkStatus.STATUS.OK.equals(status.getStatus()) ? ColorUtil.OK
						: AudioLinkStatus.STATUS.ERROR.equals(status.getStatus()) ? ColorUtil.ERROR : ColorUtil.INACTIVE;
				label.setText(status.getLabel());
				label.setForeground(color);
			}
		}
	}
}
