// Stand-in for the shared feature library's card profiles feature: a follower and a tracker interceptor
// that keeps the profile names and keys it is given.
package com.gv.card.service.features.cardprofiles;

import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.key.Token;
import com.gv.card.service.tracker.api.dispatcher.TrackerDispatcherInterceptor;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Map;
import java.util.function.Function;

public class CardProfilesFeature extends AbstractFeature implements TrackerDispatcherInterceptor {
    private final DeviceInformationContainer info;
    private final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler;
    private final Map<Integer, String> profiles;
    private final Token id, data, eof, offset;

    public CardProfilesFeature(DeviceInformationContainer info, Function<StateObserver, StateHandler> stateHandler,
            Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler, Map<Integer, String> profiles, Token id,
            Token data, Token eof, Token offset) {
        super(stateHandler);
        this.info = info;
        this.eventHandler = eventHandler;
        this.profiles = profiles;
        this.id = id;
        this.data = data;
        this.eof = eof;
        this.offset = offset;
    }

    @Override
    public String getInfo() {
        return "card profiles " + profiles.values();
    }
}
