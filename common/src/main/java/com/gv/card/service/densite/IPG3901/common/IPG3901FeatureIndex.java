/*
 * Holds a single index, INTERFACE, whose indexName returns the text passed to its constructor,
 * "Interface".
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Index;

public enum IPG3901FeatureIndex implements Index {
    INTERFACE("Interface");

    private String index;

    private IPG3901FeatureIndex(String index) {
        this.index = index;
    }

    @Override
    public String indexName() {
        return index;
    }
}
