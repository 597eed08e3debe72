/*
 * Tests the TICO Swing panels against a StateStore. Owner builds five panels when init is called
 * with a Proxy, and the Proxy routes the panels' reads, writes and listeners through a PanelProxy
 * on the store. The tests then compare combo selections, label text and colours, and border titles
 * with store values. The first test drives every panel through user selections and card reports.
 * The second needs a display and checks that a mode change the card refuses leaves the frame's
 * glass pane hidden and the old mode selected.
 */
package com.gv.card.service.features.tico.ui;

import static com.gv.card.service.features.tico.TICOFeatureTest.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.tico.common.TICOConstants;
import com.gv.card.service.features.tico.util.TICOFormatConvertMode;
import com.gv.card.service.features.tico.util.TICOMode;
import com.gv.card.service.features.tico.util.TICOMonitorState;
import com.gv.card.service.features.tico.util.TICOVPIDFormat;
import com.gv.card.service.host.PanelProxy;
import com.gv.card.service.host.StateStore;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.service.MTGenericAccess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.junit.Assume;
import org.junit.Test;

public class TICOPanelsTest {

    static final Key MODE = key(null, -1, "mode");
    static final Key[] ENC_ENABLE = {key("enc1", -1, "enable"), key("enc2", -1, "enable")};
    static final Key[] DEC_ENABLE = {key("dec1", -1, "enable"), key("dec2", -1, "enable")};
    static final Key[] ENC_FORMAT = {key("enc1", -1, "format"), key("enc2", -1, "format")};
    static final Key[] DEC_FORMAT = {key("dec1", -1, "format"), key("dec2", -1, "format")};
    static final Key VPID = key("dec2", -1, "vpid");
    /**
     * Four monitor keys, out1, out2, inout4 and inout5, in the order the monitoring panel
     * constructor takes them.
     */
    static final Key[] MONITOR = {key("out1", -1, "mon"), key("out2", -1, "mon"), key("inout4", -1, "mon"), key("inout5", -1, "mon")};

    /** The stand-in owner: builds the TICO panels when the host inits it. */
    static class Owner extends MTGenericPanel {
        /**
         * These stay null until init runs initComponents, and the tests read them only after
         * owner.init.
         */
        TICOEnableUI enable;
        TICOCodecUI encoder;
        TICOModeUI mode;
        TICOVPIDFormatUI vpid;
        TICOMonitoringUI monitoring;

        @Override
        protected void initComponents() {
            enable = new TICOEnableUI(this, MODE, ENC_ENABLE, DEC_ENABLE);
            // In ENCODER_DECODER mode the test expects this panel titled TICO 1 - ENC and showing
            // the encoder 1 format.
            encoder = new TICOCodecUI(this, true, MODE, ENC_FORMAT, DEC_FORMAT, null, null, ENC_ENABLE, DEC_ENABLE);
            mode = new TICOModeUI(this, MODE);
            vpid = new TICOVPIDFormatUI(this, false, MODE, VPID);
            monitoring = new TICOMonitoringUI(this, MODE, MONITOR[0], MONITOR[1], MONITOR[2], MONITOR[3]);
        }
    }

    /** The panels' proxy on the store: it records the panels' writes, and refuses them while refuse is set. */
    static class Proxy implements MTGenericAccess {
        /**
         * Reads and listener registrations pass straight through; only setParameter is
         * intercepted.
         */
        final PanelProxy store;
        final List<String> sets = new ArrayList<>();
        /**
         * Set by the refusal test just before the mode change.
         */
        boolean refuse;

        Proxy(StateStore store) {
            this.store = new PanelProxy(store);
        }

        @Override
        public void setParameter(String name, String command, Object value) throws RemoteException {
            // The check comes first, so a refused write is neither recorded in sets nor applied to
            // the store.
            if (refuse) {
                throw new RemoteException("card unreachable");
            }
            // Recorded by name so a test can assert that a card report caused no write back.
            sets.add(name);
            store.setParameter(name, command, value);
        }

        @Override
        public Object getParameter(String name) {
            return store.getParameter(name);
        }

        @Override
        public void addParameterListener(BiConsumer<String, Object> listener) {
            store.addParameterListener(listener);
        }
    }

    /**
     * Depth-first over the whole tree in getComponents order, and matches are still searched
     * inside, so a parent comes before its children; the tests' get(0) and get(1) depend on this
     * order.
     */
    static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static String title(Container panel) {
        // Expects an InsetBorderedPanel whose border is a CompoundBorder with a TitledBorder
        // inside; any other shape throws ClassCastException.
        return ((TitledBorder) ((CompoundBorder) ((MTGenericPanel.InsetBorderedPanel) panel).getBorder()).getInsideBorder()).getTitle();
    }

    @Test
    public void panelsShowTheCurrentValuesAndSendTheUsersChanges() {
        StateStore store = new StateStore();
        // ENCODER_DECODER makes TICO 1 an encoder and TICO 2 a decoder, so ENC_ENABLE[0] and
        // DEC_ENABLE[1] are shown and are loaded true.
        store.load(MODE.name(), TICOMode.ENCODER_DECODER.getName());
        store.load(ENC_ENABLE[0].name(), true);
        store.load(ENC_ENABLE[1].name(), false);
        store.load(DEC_ENABLE[0].name(), false);
        store.load(DEC_ENABLE[1].name(), true);
        for (Key key : ENC_FORMAT) {
            store.load(key.name(), TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE.getName());
        }
        for (Key key : DEC_FORMAT) {
            store.load(key.name(), TICOFormatConvertMode.QUAD_SPLIT.getName());
        }
        store.load(VPID.name(), TICOVPIDFormat.AUTO.getName());
        for (Key key : MONITOR) {
            store.load(key.name(), TICOMonitorState.TICO_1_MON.getName());
        }
        Owner owner = new Owner();
        Proxy proxy = new Proxy(store);
        owner.init(proxy);

        // Enable: encoder 1 and decoder 2 in this mode; OFF is sent without asking.
        List<JComboBox> enable = all(owner.enable, JComboBox.class);
        assertEquals(2, enable.size());
        assertEquals("ON", enable.get(0).getSelectedItem());
        assertEquals("ON", enable.get(1).getSelectedItem());
        // setSelectedItem fires the combo's listeners synchronously, so the store already holds
        // false on the next line.
        enable.get(1).setSelectedItem("OFF");
        assertEquals(false, store.get(DEC_ENABLE[1].name()));

        // Codec: encoder 1 with its format, link names and status colours from the feature's keys.
        assertEquals("TICO 1 - ENC", title(owner.encoder));
        JComboBox format = all(owner.encoder, JComboBox.class).get(0);
        assertEquals(TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE, format.getSelectedItem());
        // The panel listens to the feature's output keys, so these reports appear as a link name
        // label and a RED label background.
        store.report(TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT[0].name(), Arrays.asList("SDI IN 1", "N/A", "N/A", "N/A"));
        store.report(TICOConstants.TICO_ENCODER_ALIGN_STATUS[0].name(), Color.RED.getRGB());
        assertTrue(all(owner.encoder, JLabel.class).stream().anyMatch(l -> "SDI IN 1".equals(l.getText())));
        assertTrue(all(owner.encoder, JLabel.class).stream().anyMatch(l -> Color.RED.equals(l.getBackground())));
        // The store receives the format's display name, Quad Split, not the enum constant.
        format.setSelectedItem(TICOFormatConvertMode.QUAD_SPLIT);
        assertEquals("Quad Split", store.get(ENC_FORMAT[0].name()));
        // A format the card reports is shown, not sent back.
        proxy.sets.clear();
        store.report(ENC_FORMAT[0].name(), TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE.getName());
        assertEquals(TICOFormatConvertMode.TWO_SAMPLE_INTERLEAVE, format.getSelectedItem());
        assertEquals(Arrays.asList(), proxy.sets);

        // Mode: shows the mode and follows the card's.
        JComboBox mode = all(owner.mode, JComboBox.class).get(0);
        assertEquals(TICOMode.ENCODER_DECODER, mode.getSelectedItem());

        // VPID: shown for the second codec, a decoder here.
        assertTrue(owner.vpid.isVisible());
        assertEquals("TICO 2 - DEC : 4K link SDI outputs", title(owner.vpid));
        JComboBox vpid = all(owner.vpid, JComboBox.class).get(0);
        assertEquals(TICOVPIDFormat.AUTO, vpid.getSelectedItem());
        // The VPID key gets LEGACY's name string.
        vpid.setSelectedItem(TICOVPIDFormat.LEGACY);
        assertEquals(TICOVPIDFormat.LEGACY.getName(), store.get(VPID.name()));

        // Monitoring: SDI IN/OUT 4 and 5 in this mode.
        List<JComboBox> monitors = all(owner.monitoring, JComboBox.class);
        // In this mode only the inout4 and inout5 monitors are shown, so the first combo writes
        // MONITOR[2].
        assertEquals(2, monitors.size());
        assertEquals(TICOMonitorState.TICO_1_MON, monitors.get(0).getSelectedItem());
        monitors.get(0).setSelectedItem(TICOMonitorState.OFF);
        assertEquals("OFF", store.get(MONITOR[2].name()));

        // Card-side mode changes rework the panels: DECODER_DECODER leaves one monitor combo, and
        // NO_TICO hides the VPID panel and puts a "TICO is disabled" label first in the enable
        // panel.
        store.report(MODE.name(), TICOMode.DECODER_DECODER.getName());
        assertEquals(TICOMode.DECODER_DECODER, mode.getSelectedItem());
        assertEquals(1, all(owner.monitoring, JComboBox.class).size());
        store.report(MODE.name(), TICOMode.NO_TICO.getName());
        assertFalse(owner.vpid.isVisible());
        assertTrue(all(owner.enable, JLabel.class).get(0).getText().startsWith("TICO is disabled"));
    }

    @Test
    public void aModeTheCardRefusesLeavesTheWindowUsable() throws Exception {
        // Skips rather than fails when DISPLAY is unset, because a JFrame and dialogs need a
        // display.
        Assume.assumeTrue("no display: run under xvfb-run", System.getenv("DISPLAY") != null);
        StateStore store = new StateStore();
        store.load(MODE.name(), TICOMode.ENCODER_DECODER.getName());
        Owner owner = new Owner();
        Proxy proxy = new Proxy(store);
        owner.init(proxy);
        JFrame frame = new JFrame();
        // The mode panel is placed in a real frame so that a glass pane exists to check
        // afterwards.
        frame.add(owner.mode);
        JComboBox mode = all(owner.mode, JComboBox.class).get(0);

        // The user confirms the new mode, and the card cannot be reached.
        Timer confirm = new Timer(100, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    all(window, JButton.class).get(0).doClick();
                }
            }
        });
        confirm.start();
        // Set after the timer starts and before the change, so the confirmed mode write throws
        // RemoteException.
        proxy.refuse = true;
        // invokeAndWait returns only after the change has finished; a modal dialog opened during
        // it keeps dispatching events, so the Timer can still fire while this call blocks.
        SwingUtilities.invokeAndWait(() -> mode.setSelectedItem(TICOMode.DECODER_DECODER));
        confirm.stop();
        // After the refused write the glass pane must be hidden again and the selection must be
        // back on the card's mode, ENCODER_DECODER.
        assertFalse(frame.getGlassPane().isVisible());
        assertEquals(TICOMode.ENCODER_DECODER, mode.getSelectedItem());
        frame.dispose();
    }
}
