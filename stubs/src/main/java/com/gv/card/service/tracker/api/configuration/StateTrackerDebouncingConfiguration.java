// Stand-in for the card-service framework's debouncing configuration: which card values the host
// publishes only once they have been read the same that many times in a row.
package com.gv.card.service.tracker.api.configuration;

import com.gv.card.service.commons.key.Key;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class StateTrackerDebouncingConfiguration implements StateTrackerConfiguration {
    private final Map<Key, Integer> components;

    /** Each key with its sampling size, or null to take it from the key's info. */
    public StateTrackerDebouncingConfiguration(Map<Key, Integer> components) {
        this.components = new LinkedHashMap<>(components);
    }

    protected abstract int getSamplingSizeFromParamInfo(Object paramInfo);

    /** One read per decimal digit of the range, at least 2: 0 to 1000 takes 4 reads. */
    protected int getSamplingSizeFromMinMax(int min, int max) {
        return Math.max(2, String.valueOf(Math.abs((long) max - min)).length());
    }

    /** For the host: the sampling size of the value of this name, or null if it is not debounced. */
    public Integer getSamplingSize(String name, Function<String, Object> infos) {
        for (Map.Entry<Key, Integer> entry : components.entrySet()) {
            if (entry.getKey().name().equals(name)) {
                Integer size = entry.getValue();
                return size != null ? size : getSamplingSizeFromParamInfo(infos.apply(entry.getKey().info()));
            }
        }
        return null;
    }
}
