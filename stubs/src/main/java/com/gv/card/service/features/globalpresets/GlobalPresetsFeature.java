// Stand-in for the shared feature library's user presets feature: it keeps its settings and keys.
package com.gv.card.service.features.globalpresets;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class GlobalPresetsFeature extends AbstractFeature {
    private final int count;
    private final Key currentPreset;
    private final String label, prefix;
    private final Key[] names;

    public GlobalPresetsFeature(Function<StateObserver, StateHandler> stateHandler, int count, Key currentPreset, String label,
            String prefix, Key[] names) {
        super(stateHandler);
        this.count = count;
        this.currentPreset = currentPreset;
        this.label = label;
        this.prefix = prefix;
        this.names = names;
    }

    @Override
    public String getInfo() {
        return "user presets";
    }
}
