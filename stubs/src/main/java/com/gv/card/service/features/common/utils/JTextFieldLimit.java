// Stand-in for the shared feature library's text document that refuses text past a length limit.
package com.gv.card.service.features.common.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JTextFieldLimit extends PlainDocument {
    private static final long serialVersionUID = 1L;
    private final int limit;

    public JTextFieldLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text != null && getLength() + text.length() <= limit) {
            super.insertString(offset, text, attributes);
        }
    }
}
