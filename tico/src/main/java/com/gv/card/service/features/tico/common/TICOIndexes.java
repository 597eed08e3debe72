/*
 * Declares a single index, LINK, whose indexName returns the label "Link" unchanged for use as a
 * key index.
 */
package com.gv.card.service.features.tico.common;

import com.gv.card.service.commons.key.Index;

public enum TICOIndexes implements Index {

    LINK("Link");

    private String index;

    private TICOIndexes(String index) {
        this.index = index;
    }

    @Override
    public String indexName() {
        return index;
    }
}
