// Stand-in for the shared SFP feature's keys.
package com.gv.card.service.features.sfp.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class SfpConstants {
    /** Per SFP cage (ETH interface), index 0 for ETH 1. */
    public static final Key[] PRESENCE = keys(T.presence);
    public static final Key[] TYPE = keys(T.type);
    public static final Key[] VENDOR = keys(T.vendor);
    public static final Key[] PART_NUMBER = keys(T.partNumber);
    public static final Key[] SERIAL_NUMBER = keys(T.serialNumber);
    public static final Key[] DATA_CODE = keys(T.dataCode);
    public static final Key[] WAVE_LENGTH = keys(T.waveLength);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "SfpFeature", argument).token(token);
    }

    private static Key[] keys(T token) {
        Key[] keys = new Key[2];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = key(String.valueOf(i + 1), token);
        }
        return keys;
    }

    private enum T implements Token {
        presence, type, vendor, partNumber, serialNumber, dataCode, waveLength;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
