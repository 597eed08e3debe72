// Stand-in for the card-service framework's state handler, as one feature sees the shared store.
package com.gv.card.service.tracker.api.state.client;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.UnitOfWork;

import java.util.Set;

public interface StateHandler {
    enum PushStrategyType {
        SET, FORCE_SET
    }

    enum FetchStrategyType {
        /** Also delivers the current values at once. */
        IMMEDIATE,
        /** Follows later changes only. */
        NONE
    }

    Object get(String name);

    void set(RuntimeMessage message);

    void requestOwnership(UnitOfWork work);

    void requestOwnership(Set<UnitOfWork> works, PushStrategyType strategy);

    /** With the default push strategy. */
    default void requestOwnership(Set<UnitOfWork> works) {
        requestOwnership(works, PushStrategyType.SET);
    }

    void addInterests(Set<UnitOfWork> works);

    void addInterests(Set<UnitOfWork> works, FetchStrategyType strategy);
}
