// Stand-in for the shared card options feature's option: its name, the key that takes the licence
// key and the key that reports its status.
package com.gv.card.service.features.cardoptions.util;

import com.gv.card.service.commons.key.Key;

public class CardOption {
    private final String name;
    private final Key key;
    private final Key statusKey;

    CardOption(String name, Key key, Key statusKey) {
        this.name = name;
        this.key = key;
        this.statusKey = statusKey;
    }

    public String getName() {
        return name;
    }

    public Key getKey() {
        return key;
    }

    public Key getStatusKey() {
        return statusKey;
    }
}
