// Stand-in for the shared IP network feature's keys.
package com.gv.card.service.features.ipnetwork.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

public class IpNetworkConstants {
    /** Per ETH interface, index 0 for ETH 1. */
    public static final Key[] ALARM_LINK_STATUS = keys(T.linkStatus);
    public static final Key[] SYSTEM_IP_ADDRESS = keys(T.ipAddress);
    public static final Key[] SYSTEM_SUBNET_MASK = keys(T.subnetMask);
    public static final Key[] SYSTEM_DEFAULT_GATEWAY = keys(T.defaultGateway);

    private static Key key(String argument, T token) {
        return KeyWorker.filter(() -> "IpNetworkFeature", argument).token(token);
    }

    private static Key[] keys(T token) {
        Key[] keys = new Key[2];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = key(String.valueOf(i + 1), token);
        }
        return keys;
    }

    private enum T implements Token {
        linkStatus, ipAddress, subnetMask, defaultGateway;

        public String tokenName() {
            return name();
        }

        public boolean equalsName(String other) {
            return name().equals(other);
        }
    }
}
