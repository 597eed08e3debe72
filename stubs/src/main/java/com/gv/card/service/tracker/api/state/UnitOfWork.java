// Stand-in for the card-service framework's unit of work: an id and the parameter names it covers.
package com.gv.card.service.tracker.api.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UnitOfWork {
    private final String id;
    private final List<String> keys;

    /** A unit that covers the one parameter named by its id. */
    public UnitOfWork(String id) {
        this(id, Collections.singletonList(id));
    }

    public UnitOfWork(String id, Collection<String> keys) {
        this.id = id;
        this.keys = new ArrayList<>(keys);
    }

    public String getId() {
        return id;
    }

    public List<String> getKeys() {
        return keys;
    }

    @Override
    public String toString() {
        return id + keys;
    }
}
