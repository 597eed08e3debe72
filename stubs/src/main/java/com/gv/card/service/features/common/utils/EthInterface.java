// Stand-in for the shared feature library's Ethernet interface choice (the card's values ETH1, ETH2).
package com.gv.card.service.features.common.utils;

import java.util.ArrayList;
import java.util.List;

public enum EthInterface implements Named {
    ETH1("ETH1"),
    ETH2("ETH2");

    private final String name;

    EthInterface(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The interface with this name; null when none matches. */
    public static EthInterface toEnum(String name) {
        for (EthInterface value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }

    /** Every interface named in a list value such as "ETH1,ETH2"; empty for null. */
    public static List<EthInterface> toEnums(String names) {
        List<EthInterface> found = new ArrayList<>();
        for (EthInterface value : values()) {
            if (names != null && names.contains(value.name)) {
                found.add(value);
            }
        }
        return found;
    }
}
