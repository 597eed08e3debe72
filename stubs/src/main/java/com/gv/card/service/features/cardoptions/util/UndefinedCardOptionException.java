// Stand-in for the shared card options feature's error for an option type it does not know.
package com.gv.card.service.features.cardoptions.util;

public class UndefinedCardOptionException extends Exception {
    private static final long serialVersionUID = 1L;

    public UndefinedCardOptionException(String message) {
        super(message);
    }
}
