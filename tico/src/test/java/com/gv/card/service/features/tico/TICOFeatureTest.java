/*
 * Tests TICOFeature by loading a StateStore with per-codec enable, align, decoder status and link
 * values, building the feature on the store's handlers and calling init, then reporting changes
 * and checking what the feature writes to the TICOConstants keys. card builds that fixture, and
 * key builds each Key through KeyWorker from a codec filter, an optional link index and an inline
 * Token. The tests expect GREEN or RED packed RGB ints for live statuses, 0 once a codec is
 * disabled, and null for a key the feature never wrote.
 */
package com.gv.card.service.features.tico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;
import com.gv.card.service.features.tico.common.TICOConstants;
import com.gv.card.service.features.tico.common.TICOFilters;
import com.gv.card.service.features.tico.common.TICOIndexes;
import com.gv.card.service.host.StateStore;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

public class TICOFeatureTest {

    /** The card's TICO keys, as a card would name them. */
    public static Key key(String codec, int link, String token) {
        // Both the token name and the comparison use the given string, and equalsName relies on
        // String.equals, so matching is case-sensitive.
        Token t = new Token() {
            @Override
            public String tokenName() {
                return token;
            }

            @Override
            public boolean equalsName(String name) {
                return token.equals(name);
            }
        };
        KeyWorker worker = KeyWorker.filter(TICOFilters.CODEC, codec);
        // A negative link skips the LINK index and gives a codec-level key; 0 to 3 give per-link
        // keys, and MODE passes null as the codec.
        return (link < 0 ? worker : worker.index(TICOIndexes.LINK, link)).token(t);
    }

    static final Key MODE = key(null, -1, "mode");
    static final Key[] ENC_ENABLE = {key("enc1", -1, "enable"), key("enc2", -1, "enable")};
    static final Key[] DEC_ENABLE = {key("dec1", -1, "enable"), key("dec2", -1, "enable")};
    static final Key[] ALIGN = {key("enc1", -1, "align"), key("enc2", -1, "align")};
    static final Key[] DEC_STATUS = {key("dec1", -1, "status"), key("dec2", -1, "status")};
    /**
     * Rows are enc1 and enc2, columns are link indexes 0 to 3, filled by the static block below.
     */
    static final Key[][] LINK_STATUS = new Key[2][4];
    static final Key[][] LINK_NAME = new Key[2][4];
    static {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                LINK_STATUS[i][j] = key("enc" + (i + 1), j, "status");
                LINK_NAME[i][j] = key("enc" + (i + 1), j, "assignment");
            }
        }
    }

    /**
     * Compared as packed RGB ints against the stored values, so GREEN must be the same darker()
     * shade the feature produces.
     */
    static final int GREEN = Color.GREEN.darker().getRGB();
    static final int RED = Color.RED.getRGB();

    /** A card in the given mode with both encoders and decoders off, every status true, links named. */
    static StateStore card(String mode) {
        StateStore store = new StateStore();
        store.load(MODE.name(), mode);
        for (int i = 0; i < 2; i++) {
            store.load(ENC_ENABLE[i].name(), false);
            store.load(DEC_ENABLE[i].name(), false);
            store.load(ALIGN[i].name(), true);
            store.load(DEC_STATUS[i].name(), true);
            for (int j = 0; j < 4; j++) {
                // Link 1 starts false, so once encoder 1 is enabled the expected link colours are
                // GREEN, RED, GREEN, GREEN.
                store.load(LINK_STATUS[i][j].name(), j != 1);
                // The feature is expected to drop the "Input: " prefix, giving SDI IN 1, SDI IN 2,
                // SDI IN 3 and N/A.
                store.load(LINK_NAME[i][j].name(), j == 3 ? "N/A" : "Input: SDI IN " + (j + 1));
            }
        }
        // Built after the loads so init starts from these values; later store.report calls are
        // what drive it in the tests.
        new TICOFeature(store.handlers(), null, MODE, ENC_ENABLE, DEC_ENABLE, ALIGN, LINK_STATUS, LINK_NAME, DEC_STATUS).init();
        return store;
    }

    static Object get(StateStore store, Key key) {
        return store.get(key.name());
    }

    @Test
    public void encoderAndDecoderStatusColoursAndLinkNames() {
        StateStore store = card("TICO 1 - ENC & TICO 2 - DEC");

        // This mode makes TICO 1 an encoder, so enabling it turns on the align status and the link
        // colours.
        store.report(ENC_ENABLE[0].name(), true);
        assertEquals(GREEN, get(store, TICOConstants.TICO_ENCODER_ALIGN_STATUS[0]));
        assertEquals(Arrays.asList(GREEN, RED, GREEN, GREEN), get(store, TICOConstants.TICO_ENCODER_LINK_STATUS[0]));
        assertEquals(Arrays.asList("SDI IN 1", "SDI IN 2", "SDI IN 3", "N/A"), get(store, TICOConstants.TICO_ENCODER_LINK_ASSIGNMENT[0]));

        store.report(ALIGN[0].name(), false);
        assertEquals(RED, get(store, TICOConstants.TICO_ENCODER_ALIGN_STATUS[0]));

        // Disabling sets align and every link colour to 0, not to RED.
        store.report(ENC_ENABLE[0].name(), false);
        assertEquals(0, get(store, TICOConstants.TICO_ENCODER_ALIGN_STATUS[0]));
        assertEquals(Arrays.asList(0, 0, 0, 0), get(store, TICOConstants.TICO_ENCODER_LINK_STATUS[0]));

        store.report(DEC_ENABLE[1].name(), true);
        assertEquals(GREEN, get(store, TICOConstants.TICO_DECODER_INPUT_STATUS[1]));
        store.report(DEC_STATUS[1].name(), false);
        assertEquals(RED, get(store, TICOConstants.TICO_DECODER_INPUT_STATUS[1]));
    }

    @Test
    public void modeRules() {
        // The mode may come HTML-escaped; codecs that the mode leaves out get nothing.
        StateStore store = card("TICO 1 - ENC &amp; TICO 2 - DEC");
        // All three enables go true, but only encoder 1 and decoder 2 belong to this mode, so
        // encoder 2 and decoder 1 stay null.
        store.report(ENC_ENABLE[0].name(), true);
        store.report(ENC_ENABLE[1].name(), true);
        store.report(DEC_ENABLE[0].name(), true);
        assertEquals(GREEN, get(store, TICOConstants.TICO_ENCODER_ALIGN_STATUS[0]));
        assertNull(get(store, TICOConstants.TICO_ENCODER_ALIGN_STATUS[1]));
        assertNull(get(store, TICOConstants.TICO_DECODER_INPUT_STATUS[0]));

        // A mode change re-evaluates every codec; with no TICO every status keeps its last value.
        store.report(MODE.name(), "TICO 1 - DEC & TICO 2 - DEC");
        // Decoder 1 was already enabled, so it goes GREEN; decoder 2 was loaded disabled and gets
        // 0.
        assertEquals(GREEN, get(store, TICOConstants.TICO_DECODER_INPUT_STATUS[0]));
        assertEquals(0, get(store, TICOConstants.TICO_DECODER_INPUT_STATUS[1]));
        store.report(MODE.name(), "No TICO");
        // Under No TICO this status change is ignored, so decoder 1 stays GREEN.
        store.report(DEC_STATUS[0].name(), false);
        assertEquals(GREEN, get(store, TICOConstants.TICO_DECODER_INPUT_STATUS[0]));
    }
}
