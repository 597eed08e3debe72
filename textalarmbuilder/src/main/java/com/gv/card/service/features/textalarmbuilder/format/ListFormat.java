/*
 * Joins the values of several source keys in the order the keys were given. Each value can carry
 * its own prefix and suffix. Keys whose value is null are skipped.
 */
package com.gv.card.service.features.textalarmbuilder.format;

import com.gv.card.service.commons.key.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListFormat implements TextAlarmFormat {

    private final List<Key> keys;
    private Map<Key, Object> input;
    private Map<Key, String> prefixes;
    private Map<Key, String> suffixes;
    private String separatorSymbol;

    public ListFormat(Key... origin) {
        if (origin != null) {
            this.keys = Arrays.asList(origin);
        } else {
            // A null varargs array gives an empty key list, so format then returns an empty
            // string.
            this.keys = new ArrayList<>(1);
        }

        this.input = new HashMap<>(keys.size());
        this.prefixes = new HashMap<>(keys.size());
        this.suffixes = new HashMap<>(keys.size());
        this.separatorSymbol = ", ";
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public void injectValue(Key origin, Object input) {
        // Values are stored for any origin, but format reads only those in keys.
        this.input.put(origin, input);
    }

    @Override
    public String format() {
        StringBuilder result = new StringBuilder();

        for (Key origin : keys) {
            // get current value or skip
            Object currentValue = input.get(origin);
            if (currentValue == null) {
                continue;
            }
            String currentParameter = currentValue.toString();
            String prefix = prefixes.get(origin);
            prefix = prefix == null ? "" : prefix;
            String suffix = suffixes.get(origin);
            suffix = suffix == null ? "" : suffix;

            // The separator is added only before the second and later items that are printed. For
            // example, with keys A, B and C, values A=1 and C=3, and prefix "c=" on C, the result
            // is "1, c=3".
            result.append((result.length() == 0 ? "" : this.separatorSymbol) + prefix + currentParameter + suffix);
        }

        return result.toString();
    }

    public void setSeparatorSymbol(String separatorSymbol) {
        this.separatorSymbol = separatorSymbol;
    }

    public void setPrefixSuffix(Key origin, String prefix, String suffix) {
        // Keys not given to the constructor are ignored. A null prefix or suffix is stored but
        // treated as empty in format.
        if (!this.keys.contains(origin)) {
            return;
        }

        this.prefixes.put(origin, prefix);
        this.suffixes.put(origin, suffix);
    }
}
