// Stand-in for the shared feature library's health monitoring feature: it keeps its keys.
package com.gv.card.service.features.healthmonitoring;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class HealthMonitoringFeature extends AbstractFeature {
    private final UiMetadataProvider uiMetadataProvider;
    private final Key overall, fan1, fan2, fan3, temperature;

    public HealthMonitoringFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider,
            Key overall, Key fan1, Key fan2, Key fan3, Key temperature) {
        super(stateHandler);
        this.uiMetadataProvider = uiMetadataProvider;
        this.overall = overall;
        this.fan1 = fan1;
        this.fan2 = fan2;
        this.fan3 = fan3;
        this.temperature = temperature;
    }

    @Override
    public String getInfo() {
        return "health monitoring";
    }
}
