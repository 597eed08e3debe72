// Stand-in for the shared alarm feature's keys.
package com.gv.card.service.features.alarm.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class AlarmConstants {
    public static final Key REAR_PRESENCE_ALARM = key(null, T.rearPresenceAlarm);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "AlarmFeature", argument).token(token);
    }

    private enum T implements Token {
        rearPresenceAlarm;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
