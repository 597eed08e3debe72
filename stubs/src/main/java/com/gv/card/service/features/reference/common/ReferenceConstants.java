// Stand-in for the shared reference feature's keys.
package com.gv.card.service.features.reference.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class ReferenceConstants {
    public static final Key DASHBOARD = key(null, T.Dashboard);
    public static final Key EXTERNAL_PRESENCE = key(null, T.externalPresence);
    public static final Key URS_2997_PRESENCE = key(null, T.urs2997Presence);
    public static final Key URS_25_PRESENCE = key(null, T.urs25Presence);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "ReferenceFeature", argument).token(token);
    }

    private enum T implements Token {
        Dashboard, externalPresence, urs2997Presence, urs25Presence;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
