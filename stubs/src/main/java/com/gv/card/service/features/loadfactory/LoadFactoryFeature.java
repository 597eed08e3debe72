// Stand-in for the shared feature library's load factory feature: it keeps its keys.
package com.gv.card.service.features.loadfactory;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class LoadFactoryFeature extends AbstractFeature {
    private final UiMetadataProvider uiMetadataProvider;
    private final Key alarms, parameters, presets, network;

    public LoadFactoryFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key alarms,
            Key parameters, Key presets, Key network) {
        super(stateHandler);
        this.uiMetadataProvider = uiMetadataProvider;
        this.alarms = alarms;
        this.parameters = parameters;
        this.presets = presets;
        this.network = network;
    }

    @Override
    public String getInfo() {
        return "load factory";
    }
}
