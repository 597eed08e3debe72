// Stand-in for the shared feature library's system scan rate: the card's value and its display text.
package com.gv.card.service.features.common.utils;

public enum ScanRate {
    SCAN_RATE_50("50", "50 Hz"),
    SCAN_RATE_5994("5994", "59.94 Hz");

    private final String value;
    private final String label;

    ScanRate(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /** The rate for a card value; null when none matches. */
    public static ScanRate toEnum(String value) {
        for (ScanRate rate : values()) {
            if (rate.value.equals(value)) {
                return rate;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
