/*
 * Tests the text alarm feature end to end through a StateStore, and then some formats on their
 * own. The first two tests register a format for each text key, report card values into the store,
 * and read back the text the store holds for each text key. formatRules skips the feature and the
 * store: it injects values into a format and checks what format() returns.
 */
package com.gv.card.service.features.textalarmbuilder;

import static org.junit.Assert.assertEquals;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;
import com.gv.card.service.features.textalarmbuilder.format.IpAddressFormat;
import com.gv.card.service.features.textalarmbuilder.format.ListFormat;
import com.gv.card.service.features.textalarmbuilder.format.SingleValueSimpleFormat;
import com.gv.card.service.features.textalarmbuilder.format.TextAlarmFormat;
import com.gv.card.service.features.textalarmbuilder.format.ToOnOffFormat;
import com.gv.card.service.host.StateStore;

import java.util.Arrays;

import org.junit.Test;

public class TextAlarmBuilderFeatureTest {

    /**
     * Each key gets the same "PARAM::test" filter and a token named by the given string;
     * equalsName matches that string exactly, so case matters.
     */
    private static Key key(String token) {
        Filter filter = () -> "PARAM::test";
        return KeyWorker.filter(filter, null).token(new Token() {
            @Override
            public String tokenName() {
                return token;
            }

            @Override
            public boolean equalsName(String name) {
                return token.equals(name);
            }
        });
    }

    /**
     * The tests report values under ip, port, latency, frames, lines and nanos, and read the
     * formatted text back under the keys ending in Text.
     */
    private static final Key IP = key("ip"), PORT = key("port"), LATENCY = key("latency"), FRAMES = key("frames"),
            LINES = key("lines"), NANOS = key("nanos"), IP_TEXT = key("ipText"), LATENCY_TEXT = key("latencyText"),
            FRAMES_TEXT = key("framesText"), TIMING_TEXT = key("timingText"), BAD_TEXT = key("badText");

    @Test
    public void writesTheTextAlarmsWhenTheCardValuesChange() {
        StateStore store = new StateStore();
        TextAlarmBuilderFeature feature = new TextAlarmBuilderFeature(store.handlers());
        // The expected "3 lines, 250 usec" shows that each value gets its suffix and the values
        // are joined by ", "; the prefixes are null.
        ListFormat timing = new ListFormat(LINES, NANOS);
        timing.setPrefixSuffix(LINES, null, " lines");
        timing.setPrefixSuffix(NANOS, null, " usec");
        feature.addTextAlarm(IP_TEXT, new IpAddressFormat(IP, PORT, 1))
                .addTextAlarm(LATENCY_TEXT, SingleValueSimpleFormat.addUsecFormat(LATENCY))
                .addTextAlarm(FRAMES_TEXT, new ToOnOffFormat(FRAMES))
                .addTextAlarm(TIMING_TEXT, timing);
        // Here init runs after every addTextAlarm call and before the first report; the second
        // test never calls init and still expects a text in the store.
        feature.init();

        // The address is reported as a list of four numbers; the port comes in as its own report.
        store.report(IP.name(), Arrays.asList(239, 1, 1, 1));
        store.report(PORT.name(), 5004);
        store.report(LATENCY.name(), 42);
        store.report(FRAMES.name(), "1");
        store.report(LINES.name(), 3);
        store.report(NANOS.name(), 250);

        assertEquals("ETH1 = 239.1.1.1:5004", store.get(IP_TEXT.name()));
        assertEquals("42 usec", store.get(LATENCY_TEXT.name()));
        assertEquals("ON", store.get(FRAMES_TEXT.name()));
        assertEquals("3 lines, 250 usec", store.get(TIMING_TEXT.name()));
    }

    @Test
    public void aFormatThatThrowsGivesTheErrorText() {
        StateStore store = new StateStore();
        new TextAlarmBuilderFeature(store.handlers()).addTextAlarm(BAD_TEXT, new IpAddressFormat(IP));

        // The address arrives as one string here, where the first test sends a list of four
        // numbers; the test expects the fixed error text under BAD_TEXT instead of an exception.
        store.report(IP.name(), "239.1.1.1");

        assertEquals("alarm text formatting error", store.get(BAD_TEXT.name()));
    }

    @Test
    public void formatRules() {
        // NANOS never gets a value, so the expected "1, 3" shows that a missing middle value is
        // dropped together with its separator.
        ListFormat list = new ListFormat(LINES, NANOS, LATENCY);
        list.injectValue(LINES, 1);
        list.injectValue(LATENCY, 3);
        assertEquals("a missing value leaves no separator", "1, 3", list.format());

        // "1" and "true" give ON, "TRUE" gives OFF because the match is case sensitive, and null
        // gives an empty text.
        assertEquals("ON", onOff("1"));
        assertEquals("ON", onOff("true"));
        assertEquals("OFF", onOff("TRUE"));
        assertEquals("", onOff(null));

        // With only a port and no address, the expected text is empty, so no "ETH2 =" is written.
        IpAddressFormat noAddress = new IpAddressFormat(IP, PORT, 2);
        noAddress.injectValue(PORT, 5004);
        assertEquals("", noAddress.format());
    }

    /**
     * Each call builds a new format, so a value from one check never carries over into the next.
     */
    private static String onOff(Object value) {
        TextAlarmFormat format = new ToOnOffFormat(FRAMES);
        format.injectValue(FRAMES, value);
        return format.format();
    }
}
