// Stand-in for the shared feature library's manual control feature.
package com.gv.card.service.features.manualcontrol;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class ManualControlFeature extends AbstractFeature {
    private final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler;
    private final UiMetadataProvider uiMetadataProvider;

    public ManualControlFeature(Function<StateObserver, StateHandler> stateHandler,
            Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler, UiMetadataProvider uiMetadataProvider) {
        super(stateHandler);
        this.eventHandler = eventHandler;
        this.uiMetadataProvider = uiMetadataProvider;
    }

    @Override
    public String getInfo() {
        return "manual control";
    }
}
