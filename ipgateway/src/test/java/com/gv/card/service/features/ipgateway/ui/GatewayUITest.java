/*
 * Opens the full Gateway tab on the fixture's card. Through its Swing components, it checks that
 * status colours, tab titles and I/O tab contents follow values reported to the store. Setup
 * starts the feature, sets seven I/O gateways and then opens the panel. Components are looked up
 * by their current text, so a renamed label must be found by its new text.
 */
package com.gv.card.service.features.ipgateway.ui;

import static com.gv.card.service.features.ipgateway.GatewayFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.gv.card.service.features.ipgateway.GatewayFixture;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.Color;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The Gateway tab on the fixture's card; it builds the Gateway Table window, so it needs a display (Xvfb). */
public class GatewayUITest {

    private static final String ENC_DEC = "TICO 1 - ENC & TICO 2 - DEC";
    /**
     * With seven I/O gateways among ids 2 to 10, ids 2 to 8 make I/O 1 to 7 and id 9 makes OUT 1.
     */
    private static final List<String> IO = Arrays.asList("I/O 1", "I/O 2", "I/O 3", "I/O 4", "I/O 5", "I/O 6", "I/O 7", "OUT 1");

    private final GatewayFixture card = new GatewayFixture();
    private final GatewayKeys keys = card.keys;
    private MTGenericPanel panel;

    @Before
    public void open() {
        // Assume skips the test instead of failing it when no display is set.
        Assume.assumeTrue("no display: run under xvfb-run", System.getenv("DISPLAY") != null);
        card.startFeature();
        card.tabsInfo.setNumberOfIO(7); // as the card's GatewayPanel sets it
        panel = card.open(owner -> new GatewayUI(owner, keys, card.tabsInfo, GatewayFixture.INPUT));
    }

    @Test
    public void statusColoursFollowEachGatewaysStatus() {
        // SDI IN/OUT 3 is gateway 4's label. Gateways that are not reported on, like the one
        // labelled SDI IN 1, keep the fixture's Ok status.
        assertEquals(ColorUtil.OK, label("SDI IN/OUT 3").getBackground());
        report(keys.getGatewayStatus()[4].name(), "Error");
        assertEquals(ColorUtil.ERROR, label("SDI IN/OUT 3").getBackground());
        report(keys.getGatewayStatus()[4].name(), "Inactive");
        assertEquals(ColorUtil.INACTIVE, label("SDI IN/OUT 3").getBackground());
        assertEquals(ColorUtil.OK, label("SDI IN 1").getBackground());

        // The TICO labels come with the option; the second one shows whichever codec the mode runs.
        assertNull(label("TICO 1 - ENC"));
        report(keys.getCardOptionStatusTico().name(), "TICO activated");
        report(keys.getTicoMode().name(), ENC_DEC);
        // The test expects the second label to read TICO 2 - ENC with gateway 14's Error, not
        // gateway 12's Ok.
        report(keys.getGatewayStatus()[14].name(), "Error");
        report(keys.getGatewayStatus()[12].name(), "Ok");
        assertEquals(ColorUtil.ERROR, label("TICO 2 - ENC").getBackground());
        // With No TICO both labels stay present but turn inactive grey.
        report(keys.getTicoMode().name(), "No TICO");
        assertEquals(ColorUtil.INACTIVE, label("TICO 1 - ENC").getBackground());
        assertEquals(ColorUtil.INACTIVE, label("TICO 2 - ENC").getBackground());
    }

    @Test
    public void kmxRearRetitlesTheIOTabsAndDropsOut2() {
        // A standard rear shows the I/O tabs, OUT 1, OUT 2, INPUT and System.
        assertEquals(tabs(IO, "OUT 2", "INPUT", "System"), titles());
        // On a KMX rear every I/O tab is retitled, the OUT 2 tab goes and its label is hidden.
        report(keys.getRearType().name(), "KMX-3901-IN-IP-D-3PRP");
        assertEquals(Arrays.asList("SDI IN/OUT 1", "SDI IN/OUT 2", "SDI IN/OUT 3", "SDI IN/OUT 4", "SDI IN/OUT 5", "SDI IN/OUT 6",
                "SDI IN/OUT 7", "SDI OUT", "INPUT", "System"), titles());
        assertEquals("SDI OUT", label("SDI OUT").getText());
        assertFalse(label("SDI OUT 2").isVisible());

        // Back on a standard rear each I/O tab takes its gateway's name and OUT 2 returns.
        report(keys.getRearType().name(), "Standard");
        assertEquals(Arrays.asList("SDI IN/OUT 1", "SDI IN/OUT 2", "SDI IN/OUT 3", "SDI IN/OUT 4", "SDI IN/OUT 5", "SDI IN/OUT 6",
                "SDI IN/OUT 7", "SDI OUT 1", "OUT 2", "INPUT", "System"), titles());
    }

    @Test
    public void ticoDecoderTabsNeedTheOptionAndADecodingMode() {
        report(keys.getTicoMode().name(), "TICO 1 - DEC & TICO 2 - DEC");
        // A decoding mode alone adds no decoder tabs; the TICO option must also be activated.
        assertEquals(tabs(IO, "OUT 2", "INPUT", "System"), titles());

        report(keys.getCardOptionStatusTico().name(), "TICO activated");
        assertEquals(tabs(IO, "OUT 2", "DEC 1", "DEC 2", "INPUT", "System"), titles());
        report(keys.getTicoMode().name(), ENC_DEC);
        assertEquals(tabs(IO, "OUT 2", "DEC 1", "DEC 2", "INPUT", "System"), titles());
        report(keys.getTicoMode().name(), "No TICO");
        assertEquals(tabs(IO, "OUT 2", "INPUT", "System"), titles());
    }

    @Test
    public void ioTabShowsTheFeatureStringsAndHidesPartsTheFirmwareLacks() {
        JTabbedPane tabs = find(panel, JTabbedPane.class, pane -> true);
        // Tab I/O 3 holds gateway 4, the third id counting from 2.
        Container io = (Container) tabs.getComponentAt(tabs.indexOfTab("I/O 3")); // gateway 4
        report(keys.getGatewayAudioEth1Latency()[4].name(), 77);
        // The label is kept so its visibility can be checked after the hidden parts change.
        JLabel latency = find(io, JLabel.class, label -> "77".equals(label.getText()));
        report(keys.getGatewayVideoLinkOffsetMeasureValid()[4].name(), false);
        // A false valid flag shows N/A where the measured offset was.
        assertNotNull(find(io, JLabel.class, label -> "N/A".equals(label.getText())));

        ((GatewayUI) panel.getComponent(0)).setHiddenParts(Collections.singleton(GatewayHiddenPartsEnum.AES_67_LINK_LATENCY));
        assertFalse(latency.isVisible());
    }

    private void report(String name, Object value) {
        card.store.report(name, value);
    }

    private JTextField label(String text) {
        // Gateway labels are JTextFields. The first with exactly this text is returned, or null
        // when there is none.
        return find(panel, JTextField.class, field -> text.equals(field.getText()));
    }

    private List<String> titles() {
        JTabbedPane tabs = find(panel, JTabbedPane.class, pane -> true);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleAt(i));
        }
        return titles;
    }

    /**
     * Expected titles: the I/O list followed by the extra tabs.
     */
    private static List<String> tabs(List<String> io, String... more) {
        List<String> all = new ArrayList<>(io);
        all.addAll(Arrays.asList(more));
        return all;
    }
}
