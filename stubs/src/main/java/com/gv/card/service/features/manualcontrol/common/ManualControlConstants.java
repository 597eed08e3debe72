// Stand-in for the shared manual control feature's keys.
package com.gv.card.service.features.manualcontrol.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class ManualControlConstants {
    public static final Key DASHBOARD = key(null, T.Dashboard);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "ManualControlFeature", argument).token(token);
    }

    private enum T implements Token {
        Dashboard;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
