// Stand-in for the shared feature library's SFP feature.
package com.gv.card.service.features.sfp;

import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class SfpFeature extends AbstractFeature {
    public SfpFeature(Function<StateObserver, StateHandler> stateHandler) {
        super(stateHandler);
    }

    @Override
    public String getInfo() {
        return "SFP";
    }
}
