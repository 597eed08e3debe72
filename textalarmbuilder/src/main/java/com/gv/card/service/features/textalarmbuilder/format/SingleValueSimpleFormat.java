/*
 * Formats a single value between a fixed prefix and suffix, and returns an empty string when the
 * value is null.
 */
package com.gv.card.service.features.textalarmbuilder.format;

import com.gv.card.service.commons.key.Key;

import java.util.Collections;
import java.util.List;

public class SingleValueSimpleFormat implements TextAlarmFormat {
    private final List<Key> keys;
    private final String prefix;
    private final String suffix;

    private Object input;

    public static SingleValueSimpleFormat addUsecFormat(Key origin) {
        // With this factory, a value of 42 formats as "42 usec".
        return new SingleValueSimpleFormat(origin, null, " usec");
    }

    public SingleValueSimpleFormat(Key origin, String prefix, String suffix) {
        this.keys = Collections.singletonList(origin);
        // Null prefixes and suffixes are stored as empty strings, so format never prints "null"
        // for them.
        this.prefix = prefix == null ? "" : prefix;
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public void injectValue(Key origin, Object input) {
        this.input = input;
    }

    @Override
    public String format() {
        return input != null ? this.prefix + input.toString() + this.suffix : "";
    }

}
