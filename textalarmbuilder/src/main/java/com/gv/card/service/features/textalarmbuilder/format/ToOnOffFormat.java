/*
 * Turns a single source value into "ON" or "OFF", and returns an empty string when no value is
 * set.
 */
package com.gv.card.service.features.textalarmbuilder.format;

import com.gv.card.service.commons.key.Key;

import java.util.Collections;
import java.util.List;

public class ToOnOffFormat implements TextAlarmFormat {

    private final List<Key> keys;
    private Object input;

    public ToOnOffFormat(Key origin) {
        this.keys = Collections.singletonList(origin);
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
        if (input == null) {
            return "";
        }

        String result = "OFF";
        // Only the exact texts "1" and "true" give ON; any other value, including "TRUE", gives
        // OFF.
        if (input.toString().equals("1") || input.toString().equals("true")) {
            result = "ON";
        }

        return result;

    }

}
