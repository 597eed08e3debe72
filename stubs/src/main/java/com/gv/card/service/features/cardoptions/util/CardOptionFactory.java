// Stand-in for the shared card options feature's option factory.
package com.gv.card.service.features.cardoptions.util;

import com.gv.card.service.commons.key.Key;

public final class CardOptionFactory {
    private CardOptionFactory() {
    }

    /** An option of a known type; this stand-in does not use cardName and activatedText. */
    public static CardOption createCardOption(CardOptionType type, Key key, Key statusKey, String cardName,
            String optionName, String activatedText) throws UndefinedCardOptionException {
        if (type != CardOptionType.TICO) {
            throw new UndefinedCardOptionException("Undefined card option " + type);
        }
        return new CardOption(optionName, key, statusKey);
    }
}
