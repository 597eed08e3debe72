package com.gv.card.service.features.textalarmbuilder.format;

import com.gv.card.service.commons.key.Key;

import java.util.List;

/**
 * Implementations are stateful: values pass through injectValue first, then format() reads them.
 */
public interface TextAlarmFormat {

    // get keys that should be listened to
    public List<Key> getKeys();

    // inject latest value for specific event
    public void injectValue(Key origin, Object input);

    // fetch formated result text
    public String format();
}
