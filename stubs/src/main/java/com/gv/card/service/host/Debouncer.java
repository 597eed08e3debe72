// Stand-in for the host's reading of the card under the service's tracker configuration: a debounced
// value is published once it has been read the same as many times in a row as its configuration
// says; any other value is published at once.
package com.gv.card.service.host;

import com.gv.card.service.tracker.api.configuration.StateTrackerConfiguration;
import com.gv.card.service.tracker.api.configuration.StateTrackerDebouncingConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Debouncer {
    private final StateStore store;
    private final List<StateTrackerConfiguration> configurations;
    private final Map<String, Object> lastRead = new HashMap<>();
    private final Map<String, Integer> readsInARow = new HashMap<>();

    public Debouncer(StateStore store, List<StateTrackerConfiguration> configurations) {
        this.store = store;
        this.configurations = configurations;
    }

    /** One read of a value the card reports. */
    public void read(String name, Object value) {
        Integer size = null;
        for (StateTrackerConfiguration configuration : configurations) {
            if (size == null && configuration instanceof StateTrackerDebouncingConfiguration) {
                size = ((StateTrackerDebouncingConfiguration) configuration).getSamplingSize(name, store::get);
            }
        }
        if (size != null) {
            synchronized (this) {
                int reads = Objects.equals(lastRead.put(name, value), value) ? readsInARow.get(name) + 1 : 1;
                readsInARow.put(name, reads);
                if (reads < size) {
                    return;
                }
            }
        }
        store.report(name, value);
    }
}
