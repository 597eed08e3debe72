/*
 * Token enum for PTP keys; DASHBOARD carries the name "Dashboard".
 */
package com.gv.card.service.features.ptp.common;

import com.gv.card.service.commons.key.Token;

public enum PtpTokens implements Token {
    DASHBOARD("Dashboard");

    private PtpTokens(String token) {
        this.token = token;
    }


    /**
     * Exact, case-sensitive comparison: "dashboard" does not match DASHBOARD.
     */
    public boolean equalsName(String name) {
        return token.equals(name);
    }

    public String tokenName() {
        return token;
    }

    private String token;
}
