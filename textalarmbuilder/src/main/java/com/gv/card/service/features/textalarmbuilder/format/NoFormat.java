/*
 * Passes a single source value through as text, or an empty string when no value is set.
 */
package com.gv.card.service.features.textalarmbuilder.format;

import com.gv.card.service.commons.key.Key;

import java.util.Collections;
import java.util.List;

public class NoFormat implements TextAlarmFormat {

    private final List<Key> keys;
    private Object input;

    public NoFormat(Key origin) {
        this.keys = Collections.singletonList(origin);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public void injectValue(Key origin, Object input) {
        // The origin is ignored, and any injected value replaces the previous one.
        this.input = input;
    }

    @Override
    public String format() {
        return input != null ? input.toString() : "";
    }

}
