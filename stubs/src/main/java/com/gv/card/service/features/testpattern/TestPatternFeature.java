// Stand-in for the shared feature library's test pattern feature: it keeps its keys.
package com.gv.card.service.features.testpattern;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class TestPatternFeature extends AbstractFeature {
    private final UiMetadataProvider uiMetadataProvider;
    private final Key format, scanRate, testOn;
    private final Key[] enableKeys;

    public TestPatternFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key format,
            Key scanRate, Key testOn, Key[] enableKeys) {
        super(stateHandler);
        this.uiMetadataProvider = uiMetadataProvider;
        this.format = format;
        this.scanRate = scanRate;
        this.testOn = testOn;
        this.enableKeys = enableKeys;
    }

    @Override
    public String getInfo() {
        return "test pattern";
    }
}
