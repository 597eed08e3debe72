/*
 * Five tokens for the keys that the card's own features write. tokenName returns each constant's
 * text, and equalsName compares a name against that text.
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Token;

public enum IPG3901FeatureTokens implements Token {
    GLOBAL_PTP_PRESENCE("GlobalPtpPresence"),
    MASTER_ID_STRING("MasterIdString"),
    REFERENCE_PRESENCE("ReferencePresence"),
    SELECTED_REFERENCE_MISMATCH("SelectedReferenceMismatch"),
    STATUS_UI("StatusUI");

    private String token;

    private IPG3901FeatureTokens(String token) {
        this.token = token;
    }

    @Override
    public String tokenName() {
        return token;
    }

    /**
     * Exact, case-sensitive match; a null name returns false.
     */
    @Override
    public boolean equalsName(String name) {
        return token.equals(name);
    }
}
