/*
 * Checks IPG3901Constants and IPG3901Dictionary. One test gathers, by reflection, the name of
 * every public static Key, Key[] and Key[][] field and fails at the first repeated name. The other
 * asserts sample labels, display values and order priorities, including what the dictionary
 * returns for names and values it does not know.
 */
package com.gv.card.service.densite.IPG3901.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ptp.common.PtpConstants;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class IPG3901CommonTest {

    /**
     * Recurses through arrays of any depth with java.lang.reflect.Array until it reaches a Key.
     * Set.add returns false for a name already seen, which fails the assertion with that key in
     * the message.
     */
    private static void collect(Object value, Set<String> names) {
        if (value instanceof Key) {
            assertTrue("duplicate key " + value, names.add(((Key) value).name()));
        } else {
            for (int i = 0; i < Array.getLength(value); i++) {
                collect(Array.get(value, i), names);
            }
        }
    }

    @Test
    public void everyKeyIsDistinct() throws Exception {
        Set<String> names = new HashSet<>();
        // getFields returns public fields only, so keys held in non-public fields are not checked.
        for (Field field : IPG3901Constants.class.getFields()) {
            Class<?> type = field.getType();
            if (Modifier.isStatic(field.getModifiers()) && (type == Key.class || type == Key[].class || type == Key[][].class)) {
                // The null receiver works because only static fields get this far.
                collect(field.get(null), names);
            }
        }
    }

    @Test
    public void dictionaryGivesLabelsValuesAndPriorities() {
        IPG3901Dictionary dictionary = new IPG3901Dictionary();
        assertEquals("System-wide Scan Rate", dictionary.getLabel(IPG3901Constants.SYSTEM_SCAN_RATE.name()));
        assertEquals("Selected Reference missing", dictionary.getLabel(IPG3901Constants.ALARM_REFERENCE_PRESENCE_LABEL.name()));
        // Gateway names count from 0 and labels from 1, so GatewayStatus10 reads "Gateway 11",
        // while indexes 12 and 13 are labelled as TICO encoder and decoder instead.
        assertEquals("Gateway 11 Status", dictionary.getLabel("GatewayStatus10"));
        assertEquals("TICO ENC 2 Status", dictionary.getLabel("GatewayStatus12"));
        assertEquals("TICO DEC 1 Status", dictionary.getLabel("GatewayStatus13"));
        assertEquals("SDI I/O 7", dictionary.getLabel(IPG3901Constants.GATEWAY_VIDEO_ASYNCHRONOUS[8].name()));
        assertEquals("TICO 2 - ENC", dictionary.getLabel(IPG3901Constants.GATEWAY_VIDEO_ASYNCHRONOUS[12].name()));
        assertEquals("ETH 2 Status", dictionary.getLabel("ETHStatusGroup1"));
        // A name without a label comes back unchanged as its own label, as the next line shows for
        // a real key too.
        assertEquals("unknown", dictionary.getLabel("unknown"));
        assertEquals(IPG3901Constants.NETWORK_ETH_ENABLED[0].name(), dictionary.getLabel(IPG3901Constants.NETWORK_ETH_ENABLED[0].name()));

        assertEquals("59.94 Hz", dictionary.getValue(IPG3901Constants.SYSTEM_SCAN_RATE.name(), "5994"));
        assertEquals("URS 29.97Hz", dictionary.getValue(IPG3901Constants.SELECTED_REFERENCE_FORMAT.name(), "rUrs2997"));
        assertEquals("Separate", dictionary.getValue(IPG3901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[14].name(), "Separate"));
        assertEquals("locked", dictionary.getValue(PtpConstants.DASHBOARD.name(), "st2059 locked"));
        assertEquals("r2000", dictionary.getValue(IPG3901Constants.EXTERNAL_REFERENCE_FORMAT.name(), "r2000"));
        // A value the dictionary does not map is returned as given.
        assertEquals("5994", dictionary.getValue("unknown", "5994"));

        assertEquals(3, dictionary.getOrderPriority(IPG3901Constants.REFERENCE_MODE.name(), "refModeUrs"));
        assertEquals(4, dictionary.getOrderPriority(IPG3901Constants.REFERENCE_MODE.name(), "refModeNoRef"));
        // A null value, or a key with no ranking, gives Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, dictionary.getOrderPriority(IPG3901Constants.REFERENCE_MODE.name(), null));
        assertEquals(Integer.MAX_VALUE, dictionary.getOrderPriority(IPG3901Constants.URS_MODE.name(), "rUrsOn"));
    }
}
