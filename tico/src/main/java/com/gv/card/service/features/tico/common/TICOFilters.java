/*
 * Names the three TICO filters; filterName prefixes each label with PREFIX, so CODEC yields
 * "TICOFeature-Codec".
 */
package com.gv.card.service.features.tico.common;

import com.gv.card.service.commons.key.Filter;

/**
 * The enumerated types referencing the TICO filters
 */
public enum TICOFilters implements Filter {
    CODEC("Codec"),
    ENCODER("Encoder"),
    DECODER("Decoder");

    public static final String PREFIX = "TICOFeature-";
    private String filter;

    TICOFilters(String filter) {
        this.filter = filter;
    }

    @Override
    public String filterName() {
        return PREFIX + filter;
    }
}
