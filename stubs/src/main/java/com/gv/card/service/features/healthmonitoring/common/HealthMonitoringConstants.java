// Stand-in for the shared health monitoring feature's keys.
package com.gv.card.service.features.healthmonitoring.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class HealthMonitoringConstants {
    public static final Key DASHBOARD = key(null, T.Dashboard);
    public static final Key ALARM_HARDWARE_FAILURE = key(null, T.hardwareFailure);
    public static final Key ALARM_HARDWARE_FAILURE_DESCRIPTION = key(null, T.hardwareFailureDescription);
    public static final Key ALARM_HARDWARE_OVERHEAT = key(null, T.hardwareOverheat);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "HealthMonitoringFeature", argument).token(token);
    }

    private enum T implements Token {
        Dashboard, hardwareFailure, hardwareFailureDescription, hardwareOverheat;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
