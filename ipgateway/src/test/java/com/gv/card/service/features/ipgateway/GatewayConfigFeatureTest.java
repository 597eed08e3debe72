/*
 * Drives the gateway feature through the fixture's state store. Each test reports card values and
 * reads back what the feature writes: dashboard status infos, stream alarm texts, display strings,
 * slider limits and I/O tab enables. Every test starts the feature before it reports anything, and
 * each gets a fresh fixture, since the fields are rebuilt per test instance.
 */
package com.gv.card.service.features.ipgateway;

import static org.junit.Assert.assertEquals;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;
import com.miranda.icontrol.service.MTStatusInfo;

import org.junit.Test;

public class GatewayConfigFeatureTest {

    private final GatewayFixture card = new GatewayFixture();
    private final GatewayKeys keys = card.keys;

    @Test
    public void dashboardsFollowTheGlobalAlarms() {
        card.startFeature();
        // ETH2 is reported disabled first, so its dashboard reads Disabled even though its alarm
        // is off. Re-enabling it below turns the dashboard to Ok.
        card.store.report(keys.getNetworkEthEnabled()[1].name(), false);

        card.store.report(GatewayFixture.GW_ALARM.name(), "ALARM_ON");
        card.store.report(GatewayFixture.TEST_ALARM.name(), "ALARM_OFF");
        card.store.report(GatewayFixture.ETH2_ALARM.name(), "ALARM_OFF");

        assertEquals("Error", dashboard(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS));
        // The test dashboard is checked through its description, not the message the dashboard
        // helper reads.
        assertEquals("Processing", ((MTStatusInfo) card.info(IpGatewayConstants.DASHBOARD_TEST_STATUS)).status[0].description);
        assertEquals("Disabled", dashboard(IpGatewayConstants.DASHBOARD_ETH2_STATUS));
        card.store.report(keys.getNetworkEthEnabled()[1].name(), true);
        assertEquals("Ok", dashboard(IpGatewayConstants.DASHBOARD_ETH2_STATUS));
    }

    @Test
    public void streamAlarmTextsFollowTheStreamsAndTheOperationMode() {
        card.startFeature();

        card.store.report(keys.getGatewayActiveStreams()[3].name(), "ETH1,ETH2");
        assertEquals("ETH1 (239.1.3.1:5003) and ETH2 (239.2.3.1:6003)", card.store.get(IpGatewayConstants.ALARM_ACTIVE_STREAMS[3].name()));
        assertEquals("ETH1 = 239.1.3.1:5003", card.store.get(IpGatewayConstants.ALARM_PRIMARY_STREAM[3].name()));
        assertEquals("ETH2 = 239.2.3.1:6003", card.store.get(IpGatewayConstants.ALARM_SECONDARY_STREAM[3].name()));

        // In aggregation mode the primary text loses its interface number and the secondary text
        // reads Inactive.
        card.store.report(keys.getNetworkOperationMode().name(), "Aggregation");
        assertEquals("ETH = 239.1.3.1:5003", card.store.get(IpGatewayConstants.ALARM_PRIMARY_STREAM[3].name()));
        assertEquals("Inactive", card.store.get(IpGatewayConstants.ALARM_SECONDARY_STREAM[3].name()));
    }

    @Test
    public void latencyAndTimingStringsAreNotAvailableWhileInvalid() {
        card.startFeature();
        // The fixture loads 10 * i for numeric keys that match none of its named rules, so gateway
        // 4's ETH1 latency reads 40.
        assertEquals("40", card.store.get(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[4].name()));

        // While the valid flag is false the timing string reads N/A. It shows the reported 123
        // once the flag is true again.
        card.store.report(keys.getGatewayVideoEth2TimingValid()[4].name(), false);
        assertEquals("N/A", card.store.get(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[4].name()));
        card.store.report(keys.getGatewayVideoEth2Timing()[4].name(), 123);
        card.store.report(keys.getGatewayVideoEth2TimingValid()[4].name(), true);
        assertEquals("123", card.store.get(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[4].name()));
    }

    @Test
    public void outputTimingRangeFollowsTheScanRate() {
        card.startFeature();
        // The fixture's scan rate 50 equals the low scan rate, so the max is 20000. Any other
        // rate, here 5994, selects 16683.
        assertEquals(20000, slider(keys.getGatewayOutputTiming()[2]).max);
        assertEquals("usec", slider(keys.getGatewayAudioLinkOffset()[0]).unit);

        card.store.report(GatewayFixture.SCAN_RATE.name(), "5994");
        assertEquals(16683, slider(keys.getGatewayOutputTiming()[2]).max);
        // Gateway 14 lies above ioMaxIndex 10 yet still gets the new max. Gateway 1, below
        // ioMinIndex 2, keeps the fixture's slider max of 1.
        assertEquals(16683, slider(keys.getGatewayOutputTiming()[14]).max);
        assertEquals("gateways below the I/O ones have no output timing", 1, slider(keys.getGatewayOutputTiming()[1]).max);
    }

    @Test
    public void ioTabsAreEnabledByDirectionAndTico() {
        card.startFeature();
        // Only gateway 2 is switched to SDI to IP; the fixture loads every other direction as IP
        // to SDI.
        card.store.report(keys.getGatewayDirection()[2].name(), GatewayFixture.INPUT);
        assertEquals(false, tab(0));
        assertEquals(true, tab(1));

        // The option, decoder 1's enable and a decoding mode are reported together. The fixture
        // loads every Tico enable as false.
        card.store.report(keys.getCardOptionStatusTico().name(), "TICO activated");
        card.store.report(keys.getTicoDecoderEnable()[0].name(), true);
        card.store.report(keys.getTicoMode().name(), "TICO 1 - DEC & TICO 2 - DEC");
        assertEquals("decoder 1 takes I/O 1 to 4", false, tab(3));
        assertEquals(true, tab(4));
        assertEquals(true, tab(9));
    }

    @Test
    public void ioTabRules() {
        card.startFeature();
        card.store.report(keys.getCardOptionStatusTico().name(), "TICO activated");
        card.store.report(keys.getTicoDecoderEnable()[1].name(), true);
        card.store.report(keys.getTicoMode().name(), "TICO 1 - ENC & TICO 2 - DEC");
        assertEquals("decoder 2 takes I/O 6 to OUT 2", false, tab(5));
        assertEquals(true, tab(4));
        assertEquals("no DEC 1 tab for an encoder", false, tab(9));
        assertEquals(true, tab(10));

        card.store.report(keys.getTicoMode().name(), "TICO 1 - DEC & TICO 2 - DEC");
        assertEquals(false, tab(8));
        card.store.report(keys.getRearType().name(), "KMX-3901-IN-IP-D-3PRP");
        assertEquals("a KMX rear has no OUT 2 tab, so DEC 1 comes up one", true, tab(8));
        assertEquals(true, tab(11));

        // With both codecs encoding, neither decoder tab is enabled.
        card.store.report(keys.getTicoMode().name(), "TICO 1 - ENC & TICO 2 - ENC");
        assertEquals(false, tab(8));
        assertEquals(false, tab(9));
    }

    /**
     * Reads the message of the first status entry in the key's MTStatusInfo.
     */
    private String dashboard(Key key) {
        return ((MTStatusInfo) card.info(key)).status[0].message;
    }

    private MTSliderInfo slider(Key key) {
        return (MTSliderInfo) card.info(key);
    }

    /**
     * Tab enables are MTParameters stored under UI_ENABLE_IO_TAB, one per tab index.
     */
    private Object tab(int index) {
        return ((MTParameter) card.store.get(IpGatewayConstants.UI_ENABLE_IO_TAB[index].name())).getValue();
    }
}
