// Stand-in for the card-service framework's key helpers.
package com.gv.card.service.commons.key;

public final class KeyUtils {
    static final String INFO_SUFFIX = "#info";

    private KeyUtils() {
    }

    /** The value name that an info name belongs to. */
    public static String getKeyFromInfo(String info) {
        return info.endsWith(INFO_SUFFIX) ? info.substring(0, info.length() - INFO_SUFFIX.length()) : info;
    }
}
