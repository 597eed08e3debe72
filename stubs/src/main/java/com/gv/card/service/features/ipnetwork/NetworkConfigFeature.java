// Stand-in for the shared feature library's network configuration feature: it keeps its keys.
package com.gv.card.service.features.ipnetwork;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class NetworkConfigFeature extends AbstractFeature {
    private final Key[] ipAddress, subnetMask, defaultGateway, macAddress, linkStatus, pingStatus;

    public NetworkConfigFeature(Function<StateObserver, StateHandler> stateHandler, Key[] ipAddress, Key[] subnetMask,
            Key[] defaultGateway, Key[] macAddress, Key[] linkStatus, Key[] pingStatus) {
        super(stateHandler);
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.defaultGateway = defaultGateway;
        this.macAddress = macAddress;
        this.linkStatus = linkStatus;
        this.pingStatus = pingStatus;
    }

    @Override
    public String getInfo() {
        return "network configuration";
    }
}
