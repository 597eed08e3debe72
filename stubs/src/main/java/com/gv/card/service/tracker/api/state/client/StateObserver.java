// Stand-in for the card-service framework's state observer.
package com.gv.card.service.tracker.api.state.client;

import com.gv.card.service.tracker.api.state.StateChangeEvent;

public interface StateObserver {
    /** A value among a unit's interests changed. */
    void updated(StateChangeEvent event);

    /** The panel wrote a value that this observer owns. */
    void requested(StateChangeEvent event);
}
