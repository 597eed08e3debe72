/*
 * Drives the IPG3901_168 panel against a StateStore through a PanelProxy. open fills the store
 * with the values the tabs show, then builds and inits the panel. Each test then runs on the Swing
 * thread through onEdt, finds widgets by walking the component tree, and asserts what they show.
 * It checks writes with store.get and reactions with store.report, and since every step happens on
 * the event thread, a report is visible by the next assertion. open replaces both store and panel,
 * so each test opens its own, and one test opens twice to compare firmware versions.
 */
package com.gv.card.service.densite.IPG3901.ui;

import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.densite.IPG3901.internal.ui.AdditionalCardInfoPanel;
import com.gv.card.service.densite.IPG3901.internal.ui.CardFactoryPresetsPanel;
import com.gv.card.service.features.cardoptions.ui.CardOptionsFeatureUI;
import com.gv.card.service.features.healthmonitoring.common.HealthMonitoringConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.GatewayTestUI;
import com.gv.card.service.features.ipnetwork.common.IpNetworkConstants;
import com.gv.card.service.features.ipnetwork.ui.NetworkPingerUI;
import com.gv.card.service.features.ipnetwork.ui.NetworkSettingsUI;
import com.gv.card.service.features.ipnetwork.ui.NetworkStatisticsUI;
import com.gv.card.service.features.ipnetwork.ui.NetworkStatusUI;
import com.gv.card.service.features.manualcontrol.common.ManualControlConstants;
import com.gv.card.service.features.ptp.common.PtpConstants;
import com.gv.card.service.features.reference.common.ReferenceConstants;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.gv.card.service.features.sfp.ui.BasicSfpUI;
import com.gv.card.service.features.technicalsupport.ui.TechnicalSupportUI;
import com.gv.card.service.features.testpattern.common.TestPatternConstants;
import com.gv.card.service.host.PanelProxy;
import com.gv.card.service.host.StateStore;
import com.miranda.densite.ui.widgets.DashboardStatusItem;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.service.MTParamInfo;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The panel on the stand-in proxy. Everything runs on the Swing thread, where the proxy hands values at once. The
 * Gateway tab builds the Gateway Table window, so these tests need a display (Xvfb).
 */
public class IPG3901_168Test {

    /**
     * Assume makes the whole class skip rather than fail when DISPLAY is unset, and BeforeClass
     * checks this once before any test.
     */
    @BeforeClass
    public static void needsADisplay() {
        Assume.assumeTrue("no display: run under xvfb-run", System.getenv("DISPLAY") != null);
    }

    /**
     * Lets onEdt take lambdas that throw checked exceptions, which a Runnable cannot.
     */
    private interface Step {
        void run() throws Exception;
    }

    private StateStore store;
    private IPG3901_168 panel;

    /**
     * invokeAndWait blocks until the step has run on the event thread. Catching inside and
     * rethrowing here hands JUnit the original AssertionError or exception, instead of the
     * InvocationTargetException that invokeAndWait would wrap it in.
     */
    private static void onEdt(Step step) throws Throwable {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must record the failure.
        Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Opens the panel on a card of the given firmware with the values its tabs show. */
    private void open(String firmware) throws Throwable {
        store = new StateStore();
        // dfirmVer carries the firmware version. The firmware test shows 2.0.3 disabling the PTP
        // sub-tab and hiding the Link Offset labels, while 2.1.0 shows them.
        store.load("dfirmVer", firmware);
        store.load(SYSTEM_SCAN_RATE.name(), "50");
        store.load(REAR_TYPE.name(), "IPG-3901-3SRP");
        store.load(CARD_OPTION_STATUS_TICO.name(), CARD_OPTION_TICO_ACTIVATED);
        store.load(PRESETS_CURRENT_USER_PRESET.name(), USER2_PROFILE);
        store.load(PRESETS_NAME[2].name(), "Studio B");
        store.load(NETWORK_OPERATION_MODE.name(), GLOBAL_REDUNDANCY_MODE_REDUNDANCY);
        // The info key holds the parameter's description with its choices, which fill the combo
        // box, while the name key holds the current value.
        store.load(NETWORK_OPERATION_MODE.info(), new MTParameter(new MTParamInfo("Operation Mode",
                GLOBAL_REDUNDANCY_MODE_REDUNDANCY, GLOBAL_REDUNDANCY_MODE_AGGREGATION)));
        store.load(IpNetworkConstants.SYSTEM_IP_ADDRESS[0].name(), "10.1.2.3");
        store.load(SfpConstants.VENDOR[1].name(), "Acme Optics");
        store.load(STATS_RX_PACKETS[1].name(), 4321);
        store.load(TEST_ENABLE_ALL.info(), new MTParameter(new MTParamInfo("Force ALL")));
        store.load(TEST_ENABLE[3].name(), true);
        store.load(EXTERNAL_REFERENCE_FORMAT.name(), "r625");
        store.load(REFERENCE_MODE.name(), "refModeAuto");
        store.load(REFERENCE_MODE.info(), new MTParameter(new MTParamInfo("Reference Source", "refModeAuto", "refModeUrs")));
        // The panel is built and inited on the event thread, like every later step.
        onEdt(() -> {
            panel = new IPG3901_168();
            panel.init(new PanelProxy(store));
        });
    }

    /**
     * A depth-first walk that includes root itself. Matches come out in tree order, which part and
     * the get(index) calls below rely on.
     */
    private static <T> List<T> all(Component root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && test.test(type.cast(root))) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type, test));
            }
        }
        return found;
    }

    /**
     * Asserts exactly one match, so a second matching widget fails the test just as a missing one
     * does.
     */
    private static <T> T one(Component root, Class<T> type, Predicate<T> test) {
        List<T> found = all(root, type, test);
        assertEquals(type.getSimpleName() + " found", 1, found.size());
        return found.get(0);
    }

    /**
     * The index counts matches of the type across the whole panel in tree order, so
     * part(BasicSfpUI.class, 1) is the second SFP screen found.
     */
    private <T extends Component> T part(Class<T> type, int index) {
        return all(panel, type, t -> true).get(index);
    }

    private static <T extends AbstractButton> T button(Component root, Class<T> type, String text) {
        return one(root, type, b -> text.equals(b.getText()));
    }

    /**
     * Matches exact text only, in labels or text fields, so "50" does not match "50 Hz".
     */
    private static boolean shows(Component root, String text) {
        return !all(root, JLabel.class, l -> text.equals(l.getText())).isEmpty()
                || !all(root, JTextField.class, f -> text.equals(f.getText())).isEmpty();
    }

    /**
     * Needs exactly one text field in root. postActionEvent fires the field's action listeners as
     * Enter would, which is what sends the typed value.
     */
    private static void type(Component root, String text) {
        JTextField field = one(root, JTextField.class, f -> true);
        field.setText(text);
        field.postActionEvent();
    }

    /**
     * The one tabbed pane that has a tab with this title; a second such pane would fail the test.
     */
    private JTabbedPane subTabs(String title) {
        return one(panel, JTabbedPane.class, p -> p.indexOfTab(title) >= 0);
    }

    /**
     * Puts a one-entry status list under the dashboard's info key, then a value under its name
     * key. With status 1, the icon is PTP-Green on 2.1.x firmware and PTP-Gray on 2.0.3.
     */
    private void reportPtpDashboard(int status) {
        store.report(PtpConstants.DASHBOARD.info(), new MTParameter(new MTStatusInfo("PTP",
                new MTStatus[] { new MTStatus(" ETH1, locked", status, "PTP locked") })));
        store.report(PtpConstants.DASHBOARD.name(), 0);
    }

    /**
     * The icon's description names the image shown, which is what the firmware and status tests
     * compare.
     */
    private String ptpImage() {
        return ((ImageIcon) panel.getDashboard().getDashboardItem(PtpConstants.DASHBOARD.name()).getIcon()).getDescription();
    }

    @Test
    public void opensWithDashboardTabsAlarmControlAndCurrentPreset() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            for (String item : Arrays.asList(ManualControlConstants.DASHBOARD.name(), IpGatewayConstants.DASHBOARD_GATEWAY_STATUS.name(),
                    IpGatewayConstants.DASHBOARD_SDI_STATUS.name(), ReferenceConstants.DASHBOARD.name(), PtpConstants.DASHBOARD.name(),
                    IpGatewayConstants.DASHBOARD_ETH1_STATUS.name(), IpGatewayConstants.DASHBOARD_ETH2_STATUS.name(),
                    HealthMonitoringConstants.DASHBOARD.name(), TestPatternConstants.DASHBOARD.name())) {
                assertNotNull(item, panel.getDashboard().getDashboardItem(item));
            }
            reportPtpDashboard(1);
            DashboardStatusItem ptp = (DashboardStatusItem) panel.getDashboard().getDashboardItem(PtpConstants.DASHBOARD.name());
            assertTrue(ptp.getText().contains("ETH1, locked"));
            assertEquals("PTP-Green", ptpImage());

            List<String> tabs = new ArrayList<>();
            // Exact class equality keeps only the plain toggle buttons of the tab bar and leaves
            // out subclasses such as JCheckBox.
            all(panel, JToggleButton.class, b -> b.getClass() == JToggleButton.class).forEach(b -> tabs.add(b.getText()));
            assertEquals(Arrays.asList("Gateway", "Network", "TICO", "Reference", "Test", "Options", "Factory/Presets", "Info"), tabs);
            button(panel, JButton.class, "Alarms");

            assertTrue(shows(panel, "Current Preset"));
            assertTrue(shows(panel, USER2_PROFILE));
            store.report(PRESETS_CURRENT_USER_PRESET.name(), USER4_PROFILE);
            assertTrue(shows(panel, USER4_PROFILE));

            // The title combines the main tab with the selected sub-tab, as "Network - Settings"
            // shows once a sub-tab exists.
            assertEquals("Gateway", panel.selectedTabTitle.getText());
            button(panel, JToggleButton.class, "Network").doClick();
            assertEquals("Network - Settings", panel.selectedTabTitle.getText());
            subTabs("Statistics").setSelectedIndex(2);
            assertEquals("Network - Statistics", panel.selectedTabTitle.getText());
            panel.showInfoTab();
            assertEquals("Info - Info", panel.selectedTabTitle.getText());
        });
    }

    @Test
    public void firmware20HidesPtpAndGatewayParts() throws Throwable {
        open("2.0.3");
        onEdt(() -> {
            // Index 1 of the PTP pane is the sub-tab that firmware 2.0 disables.
            assertFalse(subTabs("PTP").isEnabledAt(1));
            reportPtpDashboard(1);
            assertEquals("PTP-Gray", ptpImage());
            List<JLabel> linkOffsets = all(panel, JLabel.class, l -> "Link Offset (usec)".equals(l.getText()));
            // Without this check, a search that found no labels would let the forEach below pass
            // vacuously.
            assertFalse(linkOffsets.isEmpty());
            linkOffsets.forEach(l -> assertFalse(l.isVisible()));
        });
        open("2.1.0");
        onEdt(() -> {
            assertTrue(subTabs("PTP").isEnabledAt(1));
            reportPtpDashboard(1);
            assertEquals("PTP-Green", ptpImage());
            all(panel, JLabel.class, l -> "Link Offset (usec)".equals(l.getText())).forEach(l -> assertTrue(l.isVisible()));
        });
    }

    @Test
    public void ticoTabIsEnabledOnlyWhileTheOptionIsActivated() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            JToggleButton tico = button(panel, JToggleButton.class, "TICO");
            assertTrue(tico.isEnabled());
            // Any status text other than CARD_OPTION_TICO_ACTIVATED disables the tab, and
            // reporting that value again re-enables it.
            store.report(CARD_OPTION_STATUS_TICO.name(), "TICO not activated");
            assertFalse(tico.isEnabled());
            store.report(CARD_OPTION_STATUS_TICO.name(), CARD_OPTION_TICO_ACTIVATED);
            assertTrue(tico.isEnabled());
        });
    }

    @Test
    public void networkTabShowsAndSends() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            assertTrue(shows(part(NetworkStatusUI.class, 0), "10.1.2.3"));
            assertTrue(shows(part(BasicSfpUI.class, 1), "Acme Optics"));
            assertTrue(shows(part(NetworkStatisticsUI.class, 0), "4321"));

            MTComboBox mode = one(part(NetworkSettingsUI.class, 0), MTComboBox.class, c -> true);
            assertEquals(GLOBAL_REDUNDANCY_MODE_REDUNDANCY, ((JComboBox<?>) mode.getBeanComponent()).getSelectedItem());
            ((JComboBox<?>) mode.getBeanComponent()).setSelectedItem(GLOBAL_REDUNDANCY_MODE_AGGREGATION);
            // Choosing an item writes through to the store at once, with no separate send step.
            assertEquals(GLOBAL_REDUNDANCY_MODE_AGGREGATION, store.get(NETWORK_OPERATION_MODE.name()));
            one(part(NetworkSettingsUI.class, 1), JCheckBox.class, c -> true).doClick();
            assertEquals(true, store.get(NETWORK_ETH_ENABLED[1].name()));
            type(part(NetworkPingerUI.class, 0), "10.1.2.1");
            assertEquals("10.1.2.1", store.get(PING_ADDRESS[0].name()));

            button(panel, JButton.class, "Reset ETH Statistics").doClick();
            assertEquals(true, store.get(STATS_CLEAR.name()));
        });
    }

    @Test
    public void testTabShowsTheScanRateAndSendsForceAllAndEachGatewaysTestPattern() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            assertTrue(shows(panel, "50 Hz"));
            store.report(SYSTEM_SCAN_RATE.name(), SCAN_RATE_5994);
            assertTrue(shows(panel, "59.94 Hz"));
            // A rate it does not know, or a value that is no text, leaves the last one shown.
            store.report(SYSTEM_SCAN_RATE.name(), "60");
            store.report(SYSTEM_SCAN_RATE.name(), 50);
            assertTrue(shows(panel, "59.94 Hz"));

            button(panel, JCheckBox.class, "Force ALL").doClick();
            assertEquals(true, store.get(TEST_ENABLE_ALL.name()));
            // Gateway 4's test pattern is the one box shown checked; a click sends its key.
            one(part(GatewayTestUI.class, 0), JCheckBox.class, JCheckBox::isSelected).doClick();
            // TEST_ENABLE[3] was loaded as true, so the click unchecks the box and false is
            // written.
            assertEquals(false, store.get(TEST_ENABLE[3].name()));
        });
    }

    @Test
    public void referenceSelectionShowsTheReferenceKeysAndSendsTheSource() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            // The Selection pane's first tab holds the reference selection screen.
            Container selection = (Container) subTabs("Selection").getComponentAt(0);
            assertTrue(shows(selection, "50"));
            assertTrue(shows(selection, "r625"));
            JComboBox<?> mode = (JComboBox<?>) all(selection, MTComboBox.class, c -> true).get(0).getBeanComponent();
            assertEquals("refModeAuto", mode.getSelectedItem());
            mode.setSelectedItem("refModeUrs");
            assertEquals("refModeUrs", store.get(REFERENCE_MODE.name()));
        });
    }

    @Test
    public void optionsTabShowsTheStatusAndSendsTheKey() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            CardOptionsFeatureUI options = part(CardOptionsFeatureUI.class, 0);
            assertTrue(shows(options, CARD_OPTION_TICO_ACTIVATED));
            type(options, "0123-4567");
            assertEquals("0123-4567", store.get(CARD_OPTION_TICO.name()));
        });
    }

    @Test
    public void factoryPresetsTabLoadsFactorySettingsAndPresets() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            CardFactoryPresetsPanel presets = part(CardFactoryPresetsPanel.class, 0);
            assertTrue(shows(presets, "Studio B"));
            button(presets, JButton.class, "Load Factory Parameters").doClick();
            assertEquals(true, store.get(FACTORY_PARAM.name()));
            // Null shows that only the clicked factory key was written.
            assertEquals(null, store.get(FACTORY_NETWORK.name()));
            // The third Load button is row 2, whose value ends in the 1-based number 3.
            all(presets, JButton.class, b -> "Load".equals(b.getText())).get(2).doClick();
            assertEquals(USER_VALUE_PREFIX + 3, store.get(PRESETS_CURRENT_USER_PRESET.name()));
            // The third text field is the name of preset index 2, loaded as "Studio B".
            JTextField name = all(presets, JTextField.class, f -> true).get(2);
            name.setText("Studio C");
            name.postActionEvent();
            assertEquals("Studio C", store.get(PRESETS_NAME[2].name()));
        });
    }

    @Test
    public void infoTabShowsTheRearTypeAndTakesASnapshot() throws Throwable {
        open("2.1.4");
        onEdt(() -> {
            AdditionalCardInfoPanel info = part(AdditionalCardInfoPanel.class, 0);
            assertTrue(shows(info, "Rear Type"));
            assertTrue(shows(info, "IPG-3901-3SRP"));
            // The only button in the technical support screen; clicking it writes true to
            // SYSTEM_SNAPSHOT.
            one(part(TechnicalSupportUI.class, 0), JButton.class, b -> true).doClick();
            assertEquals(true, store.get(SYSTEM_SNAPSHOT.name()));
        });
    }
}
