// Stand-in for the shared feature library's base feature: a follower with its own state handler.
package com.gv.card.service.features.common;

import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public abstract class AbstractFeature implements ServiceLifecycleFollower, StateObserver {
    private final StateHandler stateHandler;

    protected AbstractFeature(Function<StateObserver, StateHandler> stateHandler) {
        this.stateHandler = stateHandler.apply(this);
    }

    protected StateHandler getStateHandler() {
        return stateHandler;
    }

    @Override
    public void init() {
    }

    @Override
    public void updated(StateChangeEvent event) {
    }

    @Override
    public void requested(StateChangeEvent event) {
    }
}
