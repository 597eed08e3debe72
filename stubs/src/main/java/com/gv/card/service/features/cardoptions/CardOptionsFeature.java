// Stand-in for the shared feature library's card options feature: it keeps its key.
package com.gv.card.service.features.cardoptions;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class CardOptionsFeature extends AbstractFeature {
    private final Key serialNumber;

    public CardOptionsFeature(Function<StateObserver, StateHandler> stateHandler, Key serialNumber) {
        super(stateHandler);
        this.serialNumber = serialNumber;
    }

    @Override
    public String getInfo() {
        return "card options";
    }
}
