// Stand-in for the shared test pattern feature's keys.
package com.gv.card.service.features.testpattern.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class TestPatternConstants {
    public static final Key DASHBOARD = key(null, T.Dashboard);
    public static final Key ALARM_COLOR_BARS = key(null, T.colorBars);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "TestPatternFeature", argument).token(token);
    }

    private enum T implements Token {
        Dashboard, colorBars;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
