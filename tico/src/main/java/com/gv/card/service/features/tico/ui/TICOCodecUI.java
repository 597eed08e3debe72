/*
 * Builds and keeps current a Swing panel that draws the signal path of one TICO encoder or decoder
 * and lets the user pick its format-convert mode. The constructor creates the selection listener,
 * the reusable labels and combo box, then binds one proxy processor per card key to a single
 * shared handler. The first TICO mode value fixes which codec the panel shows, first or second by
 * isFirst. Later values either recolor status labels in place or update per-codec maps, and a full
 * rebuild through reloadUI follows. Choosing a mode in the combo box writes it to the card with
 * SET, while values coming from the card are put into the combo box with its listener detached.
 */
package com.gv.card.service.features.tico.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.tico.common.TICOConstants;
import com.gv.card.service.features.tico.ui.internal.Connector;
import com.gv.card.service.features.tico.ui.internal.RoundedBorder;
import com.gv.card.service.features.tico.util.TICOCodec;
import com.gv.card.service.features.tico.util.TICOFormatConvertMode;
import com.gv.card.service.features.tico.util.TICOMode;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * The panel stays empty until a codec is known. Most of its content is recreated on every rebuild,
 * but the combo box and the status and link labels are reused, so colors and link names set by the
 * handler survive each rebuild.
 */
public class TICOCodecUI extends MTGenericPanel.InsetBorderedPanel {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(TICOCodecUI.class);
    /**
     * Supplies the proxy used to write the format-convert mode and the bindItem call through which
     * card values reach proxyValueHandler.
     */
    private MTGenericPanelInterface owner;
    // true - TICO_1_ENC and TICO_1_DEC, false - TICO_2_ENC and TICO_2_DEC
    private boolean isFirst;
    /**
     * Created at field initialisation so it already exists when the constructor calls
     * registerInterests.
     */
    private ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
    /**
     * The first value received for this key decides the codec, and later values for it are
     * ignored.
     */
    private final Key TICO_MODE;
    /**
     * In these key arrays, index 0 belongs to the first codec (TICO_1_ENC or TICO_1_DEC) and index
     * 1 to the second. Both the listener and the handler rely on that order.
     */
    private final Key[] TICO_ENCODER_FORMAT_CONVERT;
    private final Key[] TICO_DECODER_FORMAT_CONVERT;
    private final Key[] TICO_ENCODER_ALIGN_STATUS;
    private final Key[] TICO_DECODER_OUTPUT_STATUS;
    private final Key[] TICO_ENCODER_ENABLE;
    private final Key[] TICO_DECODER_ENABLE;
    /**
     * Holds every TICOFormatConvertMode. Its selection also decides the layout in reloadUI,
     * choosing between per-link labels and a single convert label.
     */
    private JComboBox<TICOFormatConvertMode> formatConvertModeCombobox;
    /**
     * Index 0 is the align status for an encoder or the input status for a decoder. Indexes 1 to 4
     * carry one gateway name each and are colored by the link status list.
     */
    private JLabel[] statusLabels;
    /**
     * Shown only for an encoder in two-sample interleave mode. Their text comes from the link
     * assignment list.
     */
    private JLabel[] linkLabels;
    private ItemListener formatConvertModeListener;
    /**
     * Stays null until a TICO mode other than NO_TICO arrives. While it is null, the handler only
     * fills the maps and never rebuilds the panel.
     */
    private TICOCodec codec;
    /**
     * Assigned once, by the first TICO mode value.
     */
    private TICOMode mode;
    /**
     * Keeps the last mode reported for all four codecs, not just this panel's, so the right one
     * can be selected as soon as the codec is known.
     */
    private Map<TICOCodec, TICOFormatConvertMode> formatConvertModes = new HashMap<>();
    /**
     * Enable flags are stored per codec as they arrive, for encoders here and for decoders in
     * decoderEnable.
     */
    private Map<TICOCodec, Boolean> encoderEnable = new HashMap<>();
    private Map<TICOCodec, Boolean> decoderEnable = new HashMap<>();

    /**
     * Creates the panel showing one TICO encoder or decoder.
     */
    public TICOCodecUI(MTGenericPanelInterface owner, boolean isFirst, final Key ticoModeKey,
                       final Key[] ticoEncoderformatConvertKeys, final Key[] ticoDecoderformatConvertKeys,
                       final Key[] ticoEncoderAlignStatusKeys, final Key[] ticoDecoderOutputStatusKeys,
                       final Key[] ticoEncoderEnableKey, final Key[] ticoDecoderEnableKey) {
        // Starts with an empty border title. reloadUI sets it to the codec name once the codec is
        // known.
        super(15, 10, 5, 10, "");
        this.owner = owner;
        this.isFirst = isFirst;
        this.TICO_MODE = ticoModeKey;
        this.TICO_ENCODER_FORMAT_CONVERT = ticoEncoderformatConvertKeys;
        this.TICO_DECODER_FORMAT_CONVERT = ticoDecoderformatConvertKeys;
        this.TICO_ENCODER_ALIGN_STATUS = ticoEncoderAlignStatusKeys;
        this.TICO_DECODER_OUTPUT_STATUS = ticoDecoderOutputStatusKeys;
        this.TICO_ENCODER_ENABLE = ticoEncoderEnableKey;
        this.TICO_DECODER_ENABLE = ticoDecoderEnableKey;
        // The listener must exist before initComponents attaches it to the combo box. Interests
        // are registered last so that values delivered by the bindings find the labels and combo
        // box already built.
        initListeners();
        initComponents();
        registerInterests();
    }

    private void initListeners() {
        formatConvertModeListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // A selection change fires one DESELECTED event for the old item and one SELECTED
                // event for the new one. Acting only on SELECTED sends a single SET per change.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    try {
                        // Maps the panel's codec to its key. For example, TICO_2_DEC writes to
                        // TICO_DECODER_FORMAT_CONVERT[1], and the value sent is the mode's
                        // getName().
                        switch (codec) {
                            case TICO_1_ENC:
                                owner.getProxy().setParameter(TICO_ENCODER_FORMAT_CONVERT[0].name(),
                                        "SET",
                                        ((TICOFormatConvertMode) e.getItem()).getName());
                                break;
                            case TICO_2_ENC:
                                owner.getProxy().setParameter(TICO_ENCODER_FORMAT_CONVERT[1].name(),
                                        "SET",
                                        ((TICOFormatConvertMode) e.getItem()).getName());
                                break;
                            case TICO_1_DEC:
                                owner.getProxy().setParameter(TICO_DECODER_FORMAT_CONVERT[0].name(),
                                        "SET",
                                        ((TICOFormatConvertMode) e.getItem()).getName());
                                break;
                            case TICO_2_DEC:
                                owner.getProxy().setParameter(TICO_DECODER_FORMAT_CONVERT[1].name(),
                                        "SET",
                                        ((TICOFormatConvertMode) e.getItem()).getName());
                                break;
                            default:
                                break;
                        }
                    } catch (RemoteException ex) {
                        // A failed remote write is only logged. The combo box keeps the new
                        // selection until the card reports a value again.
                        log.error(String.format("Could not set TICO Format Convert Mode format for %s", codec.getName()), ex);
                    }
                }
            }
        };
    }

    private void initComponents() {
        // Built once and reused across rebuilds, so listener attachment does not have to be redone
        // on each reloadUI.
        formatConvertModeCombobox = new JComboBox<TICOFormatConvertMode>(TICOFormatConvertMode.values());
        formatConvertModeCombobox.addItemListener(formatConvertModeListener);
        statusLabels = new JLabel[5];
        linkLabels = new JLabel[TICOConstants.NUMBER_OF_LINKS];
        // The loop runs five times, which covers every status label. The guard below stops link
        // labels from being created past NUMBER_OF_LINKS.
        for (int i = 0; i < 5; i++) {
            statusLabels[i] = new JLabel();
            statusLabels[i].setBorder(BorderFactory.createLineBorder(Color.BLACK));
            if (i < TICOConstants.NUMBER_OF_LINKS) {
                linkLabels[i] = new JLabel();
                linkLabels[i].setBorder(BorderFactory.createLineBorder(Color.BLACK));
                linkLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
            }
        }
    }

    private void reloadUI() {
        // getGatewayIds must return at least four entries, each a valid index into
        // TICOConstants.GATEWAY_IDS. Status labels 1 to 4 use entries 0 to 3, and decoder outputs
        // use one entry per link.
        int[] gatewayIds = codec.getGatewayIds();
        JLabel fourKIOLabel = new JLabel("4K I/O");
        fourKIOLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        JTextField ticoMonLabel = new JTextField(codec.getMonitor().getName());
        ticoMonLabel.setEditable(false);
        JLabel detectedLinksLabel = new JLabel("Detected Links");
        detectedLinksLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // An encoder's first status label shows "4K ALIGN" stacked one letter per line. A
        // decoder's shows the codec name.
        if (codec.equals(TICOCodec.TICO_1_ENC) || codec.equals(TICOCodec.TICO_2_ENC)) {
            statusLabels[0].setText("<html><center>4K<br />A<br />L<br />I<br />G<br />N</center></html>");
        } else {
            statusLabels[0].setText(codec.getName());
        }
        statusLabels[0].setOpaque(true);
        statusLabels[0].setHorizontalAlignment(SwingConstants.CENTER);
        // Label i shows the gateway at gatewayIds[i - 1]. For example, label 1 takes the name at
        // GATEWAY_IDS[gatewayIds[0]].
        for (int i = 1; i < statusLabels.length; i++) {
            statusLabels[i].setText(TICOConstants.GATEWAY_IDS[gatewayIds[i - 1]]);
            statusLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
            statusLabels[i].setOpaque(true);
        }
        // Everything is removed and re-added because the layout differs between encoder and
        // decoder and between format-convert modes.
        removeAll();
        setLayout(new MTGridLayout(6, 20));
        setBorderTitle(codec.getName());
        add(fourKIOLabel, new MTGridLayoutConstraint(0, 2, 1, 2));
        add(formatConvertModeCombobox, new MTGridLayoutConstraint(0, 5, 1, 6));
        // Uses the same condition under which the link labels are added further down, so the
        // heading appears only over them.
        if (TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE.equals(formatConvertModeCombobox.getSelectedItem())
                && (codec.equals(TICOCodec.TICO_1_ENC) || codec.equals(TICOCodec.TICO_2_ENC))) {
            add(detectedLinksLabel, new MTGridLayoutConstraint(1, 5, 1, 4));
        }
        // Each per-link component uses i + 2 as its first constraint value, so the first link is
        // placed at 2. Components placed only once use 2 with a third value of 4, so they cover
        // the same band as all the links.
        for (int i = 0; i < TICOConstants.NUMBER_OF_LINKS; i++) {

            // 4K link
            JLabel fourKLinkLabel = new JLabel(String.format("4K Link %d", (i + 1)));
            fourKLinkLabel.setHorizontalAlignment(SwingConstants.CENTER);
            fourKLinkLabel.setOpaque(true);
            fourKLinkLabel.setFont(fourKLinkLabel.getFont().deriveFont(9f));
            fourKLinkLabel.setBackground(new Color(255, 255, 168));
            fourKLinkLabel.setForeground(Color.BLACK);
            fourKLinkLabel.setBorder(new RoundedBorder(Color.BLACK, 20));
            // Codec label
            JLabel codecLabel = new JLabel(codec.getDisplayName());
            codecLabel.setHorizontalAlignment(SwingConstants.CENTER);
            codecLabel.setOpaque(true);
            codecLabel.setForeground(Color.WHITE);
            codecLabel.setBackground(Color.BLACK);
            codecLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
                    BorderFactory.createLineBorder(Color.WHITE, 5)));
            // Convert text
            JLabel convertLabel = new JLabel(
                    codec.equals(TICOCodec.TICO_1_ENC) || codec.equals(TICOCodec.TICO_2_ENC)
                            ? "<html><center>Quad Split<br />to<br />2-Sample<br />interleave</center></html>"
                            : "<html><center>2-Sample<br />interleave<br />to<br />Quad Split</center></html>");
            convertLabel.setHorizontalAlignment(SwingConstants.CENTER);
            convertLabel.setOpaque(true);
            convertLabel.setForeground(Color.WHITE);
            convertLabel.setBackground(Color.BLACK);
            convertLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
                    BorderFactory.createLineBorder(Color.WHITE, 5)));

            // Encoder
            if (codec.equals(TICOCodec.TICO_1_ENC) || codec.equals(TICOCodec.TICO_2_ENC)) {
                // Encoder input side: the align label is added once, then each link gets its
                // gateway status label and a connector. Next comes either the assigned link label
                // or, only once, the quad-split-to-interleave convert label.
                if (i == 0) {
                    add(statusLabels[0], new MTGridLayoutConstraint(2, 0, 4, 1));
                }
                add(statusLabels[i + 1], new MTGridLayoutConstraint(i + 2, 1, 1, 3));
                add(new Connector(Connector.LEFT, Connector.RIGHT), new MTGridLayoutConstraint(i + 2, 4, 1, 1));
                if (TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE.equals(formatConvertModeCombobox.getSelectedItem())) {
                    add(linkLabels[i], new MTGridLayoutConstraint(i + 2, 5, 1, 3));
                } else if (i == 0) {
                    add(convertLabel, new MTGridLayoutConstraint(2, 5, 4, 3));
                }
            } else { // Decoder
                // Decoder input side: the single input status label and its arrow are placed at
                // the second link's position, 3. The codec label is added once, covering all
                // links.
                if (i == 1) {
                    add(statusLabels[0], new MTGridLayoutConstraint(3, 1, 1, 3));
                    add(new Connector(Connector.LEFT, Connector.RIGHT_ARROW), new MTGridLayoutConstraint(3, 4, 1, 1));
                }
                if (i == 0) {
                    add(codecLabel, new MTGridLayoutConstraint(2, 5, 4, 3));
                }
            }
            // Both codec types share the middle section: a connector, a "4K Link n" badge and
            // another connector for each link.
            add(new Connector(Connector.LEFT, Connector.RIGHT), new MTGridLayoutConstraint(i + 2, 8, 1, 1));
            add(fourKLinkLabel, new MTGridLayoutConstraint(i + 2, 9, 1, 3));
            add(new Connector(Connector.LEFT, Connector.RIGHT), new MTGridLayoutConstraint(i + 2, 12, 1, 1));

            // Encoder
            if (codec.equals(TICOCodec.TICO_1_ENC) || codec.equals(TICOCodec.TICO_2_ENC)) {
                // Encoder output side: the codec label is added once. A single arrow and an output
                // field named after the codec sit at the second link's position.
                if (i == 0) {
                    add(codecLabel, new MTGridLayoutConstraint(2, 13, 4, 3));
                }
                if (i == 1) {
                    JTextField encoderOutputLabel = new JTextField(codec.getName());
                    encoderOutputLabel.setEditable(false);
                    encoderOutputLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    add(new Connector(Connector.LEFT, Connector.RIGHT_ARROW), new MTGridLayoutConstraint(3, 16, 1, 1));
                    add(encoderOutputLabel, new MTGridLayoutConstraint(3, 17, 1, 3));
                }
            } else { // Decoder
                // Decoder output side: every link ends in an arrow and a field with its gateway
                // name. In two-sample interleave mode a plain connector replaces the convert
                // label.
                JTextField decoderOutputLabel = new JTextField(TICOConstants.GATEWAY_IDS[gatewayIds[i]]);
                decoderOutputLabel.setEditable(false);
                decoderOutputLabel.setHorizontalAlignment(SwingConstants.CENTER);
                if (TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE.equals(formatConvertModeCombobox.getSelectedItem())) {
                    add(new Connector(Connector.LEFT, Connector.RIGHT), new MTGridLayoutConstraint(i + 2, 13, 1, 3));
                } else {
                    if (i == 0) {
                        add(convertLabel, new MTGridLayoutConstraint(2, 13, 4, 3));
                    }
                }
                add(new Connector(Connector.LEFT, Connector.RIGHT_ARROW), new MTGridLayoutConstraint(i + 2, 16, 1, 1));
                add(decoderOutputLabel, new MTGridLayoutConstraint(i + 2, 17, 1, 3));
            }
        }
        // Components were added to an already displayed panel, so the layout has to be recomputed
        // and the panel redrawn.
        revalidate();
        repaint();
    }

    private void registerInterests() {
        // Keys for both codec numbers are bound regardless of isFirst. The handler picks out this
        // panel's own status keys by index.
        registerInterest(TICO_MODE.name());
        for (Key key : TICO_ENCODER_FORMAT_CONVERT) {
            registerInterest(key.name());
        }
        for (Key key : TICO_DECODER_FORMAT_CONVERT) {
            registerInterest(key.name());
        }
        // The status keys are taken from TICOConstants, and newVal compares against those same
        // arrays.
        for (Key key : TICOConstants.TICO_ENCODER_ALIGN_STATUS) {
            registerInterest(key.name());
        }
        for (Key key : TICOConstants.TICO_ENCODER_LINK_STATUS) {
            registerInterest(key.name());
        }
        for (Key key : TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT) {
            registerInterest(key.name());
        }
        for (Key key : TICOConstants.TICO_DECODER_INPUT_STATUS) {
            registerInterest(key.name());
        }
        for (Key key : TICO_ENCODER_ENABLE) {
            registerInterest(key.name());
        }
        for (Key key : TICO_DECODER_ENABLE) {
            registerInterest(key.name());
        }
    }

    private void registerInterest(String key) {
        // Each key gets its own processor, but all of them report to the one shared handler, which
        // tells them apart by key name.
        GenericProxyProcessor pp = new GenericProxyProcessor(key, proxyValueHandler);
        owner.bindItem(pp, key, null);
    }

    private final class ProxyValueHandler implements ProxyProcessorListener {

        @Override
        public void newVal(String key, Object val) {
            // Only the first mode value is acted on. After mode is set, later TICO_MODE values are
            // ignored and do not change the codec or the layout.
            if (key.equals(TICO_MODE.name())) {
                if (mode == null) {
                    mode = TICOMode.toEnum(val.toString());
                    // NO_TICO hides the panel and leaves codec null, so no later value will
                    // rebuild it.
                    if (mode.equals(TICOMode.NO_TICO)) {
                        setVisible(false);
                        return;
                    }
                    // The mode chooses the codec, and isFirst chooses between its first and second
                    // instance.
                    codec = mode.getCodec(isFirst);
                    // update UI
                    if (formatConvertModes.get(codec) != null) {
                        formatConvertModeCombobox.removeItemListener(formatConvertModeListener);
                        formatConvertModeCombobox.setSelectedItem(formatConvertModes.get(codec));
                        formatConvertModeCombobox.addItemListener(formatConvertModeListener);
                        reloadUI();
                    }
                }
            } else {
                // Selects this panel's status keys: index 0 for the first codec, index 1 for the
                // second.
                int i = isFirst ? 0 : 1;
                if (key.equals(TICOConstants.TICO_ENCODER_ALIGN_STATUS[i].name())) {
                    // Zero restores the look-and-feel label background. Any other integer is an
                    // RGB color; for example, 0x00FF00 gives green.
                    int color = (Integer) val;
                    statusLabels[0].setBackground(color == 0
                            ? UIManager.getColor("Label.background")
                            : new Color(color));
                    // Status updates only recolor an existing label, so they return before the
                    // rebuild.
                    return;

                } else if (key.equals(TICOConstants.TICO_ENCODER_LINK_STATUS[i].name())) {
                    // The list colors labels 1, 2 and so on, in order. Each entry follows the same
                    // zero-means-default rule, and the list must not hold more entries than there
                    // are gateway labels.
                    int j = 1;
                    for (Integer color : (List<Integer>) val) {
                        statusLabels[j].setBackground(color == 0
                                ? UIManager.getColor("Label.background")
                                : new Color(color));
                        j++;
                    }
                    return;
                } else if (key.equals(TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT[i].name())) {
                    // Names fill the link labels from index 0. They become visible only when the
                    // layout adds link labels.
                    int j = 0;
                    for (String name : (List<String>) val) {
                        linkLabels[j].setText(name);
                        j++;
                    }
                    return;

                } else if (key.equals(TICOConstants.TICO_DECODER_INPUT_STATUS[i].name())) {
                    // Decoder input status shares status label 0 with encoder align status, and
                    // uses the same color rule.
                    int color = (Integer) val;
                    statusLabels[0].setBackground(color == 0
                            ? UIManager.getColor("Label.background")
                            : new Color(color));
                    return;

                } else if (key.equals(TICO_ENCODER_FORMAT_CONVERT[0].name())) {
                    // Stored whatever this panel's codec is. The value is applied to the combo box
                    // below only when it matches the panel's codec.
                    formatConvertModes.put(TICOCodec.TICO_1_ENC, TICOFormatConvertMode.toEnum(val.toString()));

                } else if (key.equals(TICO_ENCODER_FORMAT_CONVERT[1].name())) {
                    formatConvertModes.put(TICOCodec.TICO_2_ENC, TICOFormatConvertMode.toEnum(val.toString()));

                } else if (key.equals(TICO_DECODER_FORMAT_CONVERT[0].name())) {
                    formatConvertModes.put(TICOCodec.TICO_1_DEC, TICOFormatConvertMode.toEnum(val.toString()));

                } else if (key.equals(TICO_DECODER_FORMAT_CONVERT[1].name())) {
                    formatConvertModes.put(TICOCodec.TICO_2_DEC, TICOFormatConvertMode.toEnum(val.toString()));
                }
                // Enable flags are matched in a separate chain, so a key that also matched a
                // format-convert branch above would still be checked here.
                if (key.equals(TICO_ENCODER_ENABLE[0].name())) {
                    encoderEnable.put(TICOCodec.TICO_1_ENC, (Boolean) val);

                } else if (key.equals(TICO_ENCODER_ENABLE[1].name())) {
                    encoderEnable.put(TICOCodec.TICO_2_ENC, (Boolean) val);

                }
                if (key.equals(TICO_DECODER_ENABLE[0].name())) {
                    decoderEnable.put(TICOCodec.TICO_1_DEC, (Boolean) val);

                } else if (key.equals(TICO_DECODER_ENABLE[1].name())) {
                    decoderEnable.put(TICOCodec.TICO_2_DEC, (Boolean) val);

                }
                // update UI
                if (codec != null) {
                    // The card's value is shown with formatConvertModeListener off, so it is not
                    // sent back to the proxy with SET.
                    formatConvertModeCombobox.removeItemListener(formatConvertModeListener);
                    formatConvertModeCombobox.setSelectedItem(formatConvertModes.get(codec));
                    formatConvertModeCombobox.addItemListener(formatConvertModeListener);
                    // The rebuild runs for every non-mode value that gets this far, including a
                    // key none of the branches matched. It also re-selects the stored mode each
                    // time.
                    reloadUI();
                }
            }
        }

        /**
         * Info notifications for bound keys are ignored, and only newVal changes the panel.
         */
        @Override
        public void newInfo(String key, Object val) {
        }
    }

}
