/*
 * Builds IPG3901Start with a firmware argument and a stream that captures everything it prints,
 * then checks the result through the start's behaviour, store and printed text. One test checks
 * the features and service attributes for each firmware. Others type card lines into readCard and
 * check the store values under their dictionary labels, including how many reads a debounced value
 * needs before it is published. The last test runs main with System.in and System.out redirected.
 * When a display is present, it also opens the Gateway Table dialog and paints it.
 */
package com.gv.card.service.densite.IPG3901.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.service.attribute.ServiceAttribute;
import com.gv.card.service.commons.service.attribute.ServiceAttributeType;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.densite.IPG3901.ui.IPG3901_168;
import com.gv.card.service.features.cardprofiles.CardProfilesFeature;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.GatewayConfigDialog;
import com.gv.card.service.features.ptp.PtpFeature;
import com.miranda.icontrol.service.MTParamInfo;
import com.miranda.icontrol.service.MTParameter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class IPG3901StartTest {
    /**
     * Collects all output of the starts built by start(), so tests can search it with toString().
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Autoflush is on, so printed already holds each printed line when a test reads it.
     */
    private final PrintStream out = new PrintStream(printed, true);

    /**
     * The firmware is the only argument, for example "2.0.x" or "2.1.x".
     */
    private IPG3901Start start(String firmware) throws Exception {
        return new IPG3901Start(new String[] {firmware}, out);
    }

    /**
     * Every line ends with a newline, the last one included; typed("A=1", "B=2") gives
     * "A=1\nB=2\n".
     */
    private static InputStream typed(String... lines) {
        return new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Depth-first walk: the component comes first, then each child's own walk; a non-container
     * gives only itself.
     */
    private static Stream<Component> components(Component component) {
        return Stream.concat(Stream.of(component), component instanceof Container
                ? Arrays.stream(((Container) component).getComponents()).flatMap(IPG3901StartTest::components) : Stream.empty());
    }

    @Test
    public void serviceStart() throws Exception {
        // The firmware is the assertion message, so a failure shows which version broke.
        for (String firmware : new String[] {"2.0.x", "2.1.x"}) {
            IPG3901Start start = start(firmware);
            List<ServiceLifecycleFollower> followers = start.behaviour.getServiceLifecycleFollowers();
            // PtpFeature is expected among the followers for 2.1.x only.
            assertEquals(firmware, firmware.equals("2.1.x"), followers.stream().anyMatch(f -> f instanceof PtpFeature));
            // The cast fails unless the first interceptor is the card profiles feature, and the
            // next lines require it to be the only interceptor and also a lifecycle follower.
            CardProfilesFeature profiles = (CardProfilesFeature) start.behaviour.getTrackerDispatcherInterceptors().get(0);
            assertTrue(followers.contains(profiles));
            assertEquals(1, start.behaviour.getTrackerDispatcherInterceptors().size());
        }
        // toMap throws on a repeated type, so this also requires each attribute type to appear
        // once.
        Map<ServiceAttributeType, Object> attributes = start("2.1.x").behaviour.getAttributes().getAttributes().stream()
                .collect(Collectors.toMap(ServiceAttribute::getType, ServiceAttribute::getValue));
        assertEquals("IPG-3901", ((List<?>) attributes.get(ServiceAttributeType.INFO)).get(0));
        assertEquals("High Density SDI/IP Gateway", attributes.get(ServiceAttributeType.COMMENT));
        assertEquals(IPG3901_168.class.getName(), attributes.get(ServiceAttributeType.UI));
        assertTrue(((List<?>) attributes.get(ServiceAttributeType.CODEBASE)).contains(IPG3901_168.class));
        // Attributes are also printed as "TYPE = value".
        assertTrue(printed.toString().contains("COMMENT = High Density SDI/IP Gateway"));
    }

    @Test
    public void cardAlarmsFollowTheirKeysUnderTheDictionaryLabels() throws Exception {
        IPG3901Start start = start("2.1.x");
        // Values the store holds before any card line is read.
        assertEquals("Gateway 1", start.store.get("/Gateway 1 Status/Gateway Name"));
        assertEquals("NORMAL", start.store.get("/Gateway 1 Status/SDI Presence"));
        // Each line is "key name=value". The ETH2 severity key is set to MINOR before its status
        // turns on, and ETH1 has no severity line. Index 12 is the TICO 2 encoder, and its quoted
        // name is expected without quotes.
        start.readCard(typed(IPG3901Constants.GATEWAY_SDI_PRESENCE[0].name() + "=ALARM_ON",
                IPG3901Constants.ALARM_STATUS_ETH1_STATUS.name() + "=ALARM_ON",
                IPG3901Constants.ALARM_PARAM_ETH2_STATUS.name() + "=MINOR",
                IPG3901Constants.ALARM_STATUS_ETH2_STATUS.name() + "=ALARM_ON",
                IPG3901Constants.GATEWAY_NAME[12].name() + "=\"Encoder\""), out);
        assertEquals("CRITICAL", start.store.get("/Gateway 1 Status/SDI Presence"));
        assertEquals("CRITICAL", start.store.get("/ETH 1 Status/Ethernet Link"));
        assertEquals("MINOR", start.store.get("/ETH 2 Status/Ethernet Link"));
        assertEquals("Encoder", start.store.get("/TICO ENC 2 Status/Gateway Name"));
        assertTrue(printed.toString().contains("/Gateway 1 Status/SDI Presence = CRITICAL"));
    }

    @Test
    public void debouncedValuesArePublishedAfterTheirSamplingSize() throws Exception {
        IPG3901Start start = start("2.1.x");
        // Gateway 3's output timing and gateway 0's audio link offset.
        String timing = IPG3901Constants.GATEWAY_OUTPUT_TIMING[3].name(), offset = IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET[0].name();
        // Output timing: slider 0 to 20000 at 50 Hz, 5 reads.
        start.readCard(typed(timing + "=7", timing + "=7", timing + "=7", timing + "=7"), out);
        // Four equal reads are one short of the five samples, so the store still holds 0.
        assertEquals(0, start.store.get(timing));
        start.readCard(typed(timing + "=7"), out);
        assertEquals(7, start.store.get(timing));
        // Without a slider info: 2 reads.
        start.store.load(IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET[0].info(), new MTParameter(new MTParamInfo("Link Offset")));
        start.readCard(typed(offset + "=30"), out);
        assertEquals(0, start.store.get(offset));
        start.readCard(typed(offset + "=30"), out);
        assertEquals(30, start.store.get(offset));
    }

    @Test
    public void aTypedCardValueChangesTheTextsTheFeaturesWrite() throws Exception {
        // System.in and System.out are global, so both are saved here and restored in finally,
        // even if main throws.
        InputStream in = System.in;
        PrintStream stdout = System.out;
        try {
            System.setIn(typed(IPG3901Constants.GATEWAY_AUDIO_IP_ADDRESS[0].name() + "=[239, 9, 9, 9]",
                    IPG3901Constants.GATEWAY_IP_ADDRESS[14].name() + "=[239, 8, 8, 8]"));
            System.setOut(out);
            // main reads the typed lines from System.in and prints to System.out, which now points
            // at out.
            IPG3901Start.main(new String[] {"2.1.x"});
        } finally {
            System.setIn(in);
            System.setOut(stdout);
        }
        // Headless runs skip the window checks and go straight to the printed texts.
        if (!GraphicsEnvironment.isHeadless()) {
            // With a display the start also opens the service's panel in a window.
            JFrame window = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> "IPG-3901".equals(f.getTitle())).findFirst().get();
            assertTrue(window.getContentPane().getComponent(0) instanceof IPG3901_168);
            JButton tableButton = (JButton) components(window).filter(c -> c instanceof JButton && "Gateway Table".equals(((JButton) c).getText())).findFirst().get();
            // invokeAndWait clicks on the Swing event thread and returns only after the click has
            // been handled, so the dialog exists when it is looked up.
            SwingUtilities.invokeAndWait(tableButton::doClick);
            GatewayConfigDialog dialog = (GatewayConfigDialog) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof GatewayConfigDialog && f.isVisible()).findFirst().get();
            JViewport viewport = ((JScrollPane) dialog.getContentPane().getComponent(0)).getViewport();
            Component table = viewport.getView();
            // Both the size check and the paint run on the event thread. A failure inside comes
            // back from invokeAndWait as an exception and fails the test.
            SwingUtilities.invokeAndWait(() -> {
                // Every column within the dialog's width: the table scrolls vertically only.
                assertTrue(table.getPreferredSize().width <= viewport.getWidth());
                // Painting into an off-screen image runs every cell renderer without showing
                // anything.
                Graphics graphics = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics();
                table.paint(graphics);
                graphics.dispose();
            });
            // Both frames are disposed so they don't outlive the test.
            dialog.dispose();
            window.dispose();
        }
        String text = printed.toString();
        // The typed address comes back as dotted text with port 5010 for the primary AES-67
        // stream, and gateway 14's primary stream text uses port 5004.
        assertTrue(text.contains(IPG3901Constants.PRIMARY_AES67_STREAM_TEXT_ALARM[0].name() + " = ETH1 = 239.9.9.9:5010"));
        assertTrue(text.contains("/Gateway 1 Status/Primary AES-67 Stream = ETH1 = 239.9.9.9:5010"));
        assertTrue(text.contains(IpGatewayConstants.ALARM_PRIMARY_STREAM[14].name() + " = ETH1 = 239.8.8.8:5004"));
    }
}
