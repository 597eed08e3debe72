// Stand-in for the shared feature library's reference feature: it keeps its keys and settings.
package com.gv.card.service.features.reference;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class ReferenceFeature extends AbstractFeature {
    private final UiMetadataProvider uiMetadataProvider;
    private final Key[] keys;
    private boolean showErrorOnNoRef;

    /** The keys in the project's order: alarm details, external presence and support, URS mode and format, mode, presence,
     *  support, mismatch, locked, selected reference and its format. */
    public ReferenceFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key alarmDetails,
            Key externalPresence, Key externalSupported, Key ursMode, Key ursDetectedFormat, Key mode, Key presence, Key supported,
            Key mismatch, Key locked, Key selected, Key selectedFormat) {
        super(stateHandler);
        this.uiMetadataProvider = uiMetadataProvider;
        this.keys = new Key[] {alarmDetails, externalPresence, externalSupported, ursMode, ursDetectedFormat, mode, presence,
                supported, mismatch, locked, selected, selectedFormat};
    }

    public void setShowErrorOnNoRef(boolean showErrorOnNoRef) {
        this.showErrorOnNoRef = showErrorOnNoRef;
    }

    @Override
    public String getInfo() {
        return "reference";
    }
}
