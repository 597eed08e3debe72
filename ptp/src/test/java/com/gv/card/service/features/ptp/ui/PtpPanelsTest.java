/*
 * Checks that the two PTP panels show the store's values and send the user's changes back. Setup
 * loads values and their infos, starts the PTP feature and reports card values so the feature
 * derives its text keys. It then inits the owner panel through a PanelProxy on the same store,
 * which builds PtpUI and PtpPanel2. Tests find widgets by type, drive them and read the store.
 */
package com.gv.card.service.features.ptp.ui;

import static com.gv.card.service.features.ptp.PtpFeatureTest.DOMAIN;
import static com.gv.card.service.features.ptp.PtpFeatureTest.DOMAIN_UI;
import static com.gv.card.service.features.ptp.PtpFeatureTest.ENABLE;
import static com.gv.card.service.features.ptp.PtpFeatureTest.MASTER_ID;
import static com.gv.card.service.features.ptp.PtpFeatureTest.MASTER_ID_STRING;
import static com.gv.card.service.features.ptp.PtpFeatureTest.STATUS;
import static com.gv.card.service.features.ptp.PtpFeatureTest.STATUS_UI;
import static com.gv.card.service.features.ptp.PtpFeatureTest.key;
import static com.gv.card.service.features.ptp.PtpFeatureTest.keys;
import static com.gv.card.service.features.ptp.PtpFeatureTest.startFeature;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.host.PanelProxy;
import com.gv.card.service.host.StateStore;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.beans.MTOneImageStatus;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.service.MTParamInfo;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class PtpPanelsTest {

    /**
     * Keys only the panels read; the feature does not derive them, so setup loads their values
     * directly.
     */
    static final Key[] ANNOUNCE = keys("announce"), TIMEOUT = keys("timeout"), STEP = keys("step");
    static final Key ACTIVE_MASTER_ID = key("activeMasterId"), ACTIVE_STEP = key("activeStep");

    /** The stand-in owner: builds both PTP screens when the host inits it. */
    static class Owner extends MTGenericPanel {
        PtpUI ptpUi;
        PtpPanel2 panel2;

        @Override
        protected void initComponents() {
            // PtpUI gets the numeric DOMAIN keys and both interfaces; PtpPanel2 gets index 1 and
            // the DOMAIN_UI text keys, so its domain field follows the text the feature derives.
            ptpUi = new PtpUI(this, DOMAIN, ANNOUNCE, TIMEOUT, MASTER_ID_STRING, STEP, STATUS_UI, ENABLE);
            panel2 = new PtpPanel2(this, 1, DOMAIN_UI, ANNOUNCE, TIMEOUT, MASTER_ID_STRING, ACTIVE_MASTER_ID, STEP,
                    ACTIVE_STEP, null);
        }
    }

    static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first in getComponents order; every Swing widget is a Container, so its inner
        // children are searched too, and a match is still searched inside. Tests pick results by
        // index, so reordering widgets in a panel changes what they check.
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

    private static String text(MTLabelStatus label) {
        return label.getTextComponent().getText();
    }

    private final StateStore store = new StateStore();
    private final Owner owner = new Owner();

    @Before
    public void open() {
        store.load(ENABLE.name(), true);
        store.load(DOMAIN[0].name(), 5);
        store.load(DOMAIN[0].info(), new MTParameter(new MTSliderInfo("Domain", 0, 127)));
        for (int i = 0; i < 2; i++) {
            store.load(ANNOUNCE[i].name(), "2");
            store.load(ANNOUNCE[i].info(), new MTParameter(new MTParamInfo("Announce", "1", "2", "4")));
            store.load(TIMEOUT[i].name(), "3");
            store.load(STEP[i].name(), "step" + i);
        }
        store.load(ACTIVE_MASTER_ID.name(), "0:1A:FE");
        store.load(ACTIVE_STEP.name(), "two-step");
        // The feature starts before the reports below, so it derives MASTER_ID_STRING[1] as
        // 0:1A:FF, the interface 0 status and DOMAIN_UI[1] as "8".
        startFeature(store);
        store.report(MASTER_ID[1].name(), new int[] {0, 26, 255});
        store.report(STATUS[0].name(), "st2059 locked");
        store.report(DOMAIN[1].name(), 8);
        // The panels are built last, once the store already holds every value they show.
        owner.init(new PanelProxy(store));
    }

    @Test
    public void ptpUiShowsTheValuesAndSendsTheUsersChanges() {
        PtpUI ui = owner.ptpUi;
        List<MTLabelStatus> labels = all(ui, MTLabelStatus.class);
        // The labels come in the order master ID then step for interface 0, then the same for
        // interface 1, so index 2 is interface 1's master ID.
        assertEquals("Master ID", labels.get(2).getNameComponent().getText());
        assertEquals("0:1A:FF", text(labels.get(2)));
        assertEquals("step0", text(labels.get(1)));
        assertEquals("step1", text(labels.get(3)));
        JSlider slider = all(ui, JSlider.class).get(0);
        assertEquals(5, slider.getValue());
        assertEquals("2", all(ui, JComboBox.class).get(0).getSelectedItem());
        List<MTOneImageStatus> presence = all(ui, MTOneImageStatus.class);
        // Interface 0 was reported locked and shows dark green; interface 1 had no status reported
        // and shows gray.
        assertEquals(Color.GREEN.darker(), presence.get(0).getStatusColor());
        assertEquals(Color.GRAY, presence.get(1).getStatusColor());

        // Moving the slider writes DOMAIN[0] straight away.
        slider.setValue(9);
        assertEquals(9, store.get(DOMAIN[0].name()));
        // The first check box is the enable control; clearing it writes false and disables the
        // slider and interface 1's step label.
        all(ui, JCheckBox.class).get(0).doClick();
        assertEquals(false, store.get(ENABLE.name()));
        assertFalse(slider.isEnabled());
        assertFalse(labels.get(3).getTextComponent().isEnabled());
    }

    @Test
    public void ptpPanel2ShowsOneInterfaceAndSendsTheDomainNumberText() {
        PtpPanel2 panel = owner.panel2;
        JTextField domain = all(panel, JTextField.class).get(0);
        // "8" is the text the feature derived from DOMAIN[1], which shows the panel follows
        // interface 1.
        assertEquals("8", domain.getText());
        List<JComboBox> combos = all(panel, JComboBox.class);
        assertEquals("2", combos.get(0).getSelectedItem());
        assertEquals("3", combos.get(1).getSelectedItem());
        List<MTLabelStatus> labels = all(panel, MTLabelStatus.class);
        // These labels read the active master ID and step keys, not interface 1's own master ID
        // string.
        assertEquals("0:1A:FE", text(labels.get(0)));
        assertEquals("two-step", text(labels.get(1)));

        domain.setText(" 12");
        // Fires the field's action as Enter would; the feature trims " 12", stores 12 in DOMAIN[1]
        // and writes the text back as "12".
        domain.postActionEvent();
        assertEquals(12, store.get(DOMAIN[1].name()));
        assertEquals("12", domain.getText());
    }
}
