/*
 * Declares three status tokens, each carrying a label returned by tokenName; equalsName compares a
 * given name with that label exactly and case-sensitively, so "linkstatus" does not match
 * LINK_STATUS.
 */
package com.gv.card.service.features.tico.common;

import com.gv.card.service.commons.key.Token;

public enum TICOTokens implements Token {

    ALIGN_STATUS("AlignStatus"),
    LINK_ASSIGNMENT("LinkAssignment"),
    LINK_STATUS("LinkStatus");

    private String token;

    private TICOTokens(String token) {
        this.token = token;
    }

    @Override
    public String tokenName() {
        return token;
    }

    @Override
    public boolean equalsName(String name){
        return token.equals(name);
    }
}
