// Stand-in for the host's state tracker: the one store of the card's parameter values (and infos) by
// name, shared by the card, every feature's state handler and the panel's proxy. It dispatches
// changes to the units of work that follow them and panel writes to the owner of the key.
package com.gv.card.service.host;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class StateStore {

    /** Hears every published value: the panel's proxy, or the start's print-out. */
    public interface Listener {
        void changed(String name, Object value);
    }

    private static final class Follower {
        final StateObserver observer;
        final UnitOfWork work;

        Follower(StateObserver observer, UnitOfWork work) {
            this.observer = observer;
            this.work = work;
        }
    }

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Follower> owners = new HashMap<>();
    private final List<Follower> interests = new CopyOnWriteArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** What the host hands each feature: its own state handler on this store. */
    public Function<StateObserver, StateHandler> handlers() {
        return Handler::new;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized Object get(String name) {
        return values.get(name);
    }

    /** Loads a value without telling anyone, as the card's state before the service starts. */
    public synchronized void load(String name, Object value) {
        values.put(name, value);
    }

    /** The card reports a value. */
    public void report(String name, Object value) {
        RuntimeMessage message = new RuntimeMessage();
        message.addParameter(name, value);
        publish(message);
    }

    /** The panel writes a value: its owner is asked, or else the card applies it. */
    public void write(String name, Object value) {
        Follower owner;
        synchronized (this) {
            owner = owners.get(name);
        }
        RuntimeMessage message = new RuntimeMessage();
        message.addParameter(name, value);
        if (owner != null) {
            owner.observer.requested(new StateChangeEvent(owner.work.getId(), message));
        } else {
            publish(message);
        }
    }

    /** Stores the values, then tells the listeners and every unit that follows a changed one. */
    public synchronized void publish(RuntimeMessage message) {
        Set<String> changed = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : message.getAllParameters().entrySet()) {
            Object old = values.put(entry.getKey(), entry.getValue());
            if (isChange(old, entry.getValue())) {
                changed.add(entry.getKey());
            }
        }
        for (String name : changed) {
            for (Listener listener : listeners) {
                listener.changed(name, values.get(name));
            }
        }
        for (Follower follower : interests) {
            for (String name : follower.work.getKeys()) {
                if (changed.contains(name)) {
                    deliver(follower);
                    break;
                }
            }
        }
    }

    /** Values are compared; other objects may have been changed in place, so they always count. */
    private static boolean isChange(Object old, Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Enum || value instanceof List) {
            return old == null ? value != null : !old.equals(value);
        }
        return true;
    }

    private void deliver(Follower follower) {
        RuntimeMessage state = new RuntimeMessage();
        for (String name : follower.work.getKeys()) {
            state.addParameter(name, get(name));
        }
        follower.observer.updated(new StateChangeEvent(follower.work.getId(), state));
    }

    private final class Handler implements StateHandler {
        private final StateObserver observer;

        Handler(StateObserver observer) {
            this.observer = observer;
        }

        @Override
        public Object get(String name) {
            return StateStore.this.get(name);
        }

        @Override
        public void set(RuntimeMessage message) {
            publish(message);
        }

        @Override
        public void requestOwnership(UnitOfWork work) {
            synchronized (StateStore.this) {
                for (String name : work.getKeys()) {
                    owners.put(name, new Follower(observer, work));
                }
            }
        }

        @Override
        public void requestOwnership(Set<UnitOfWork> works, PushStrategyType strategy) {
            for (UnitOfWork work : works) {
                requestOwnership(work);
            }
        }

        @Override
        public void addInterests(Set<UnitOfWork> works) {
            addInterests(works, FetchStrategyType.NONE);
        }

        @Override
        public void addInterests(Set<UnitOfWork> works, FetchStrategyType strategy) {
            List<Follower> added = new ArrayList<>();
            for (UnitOfWork work : works) {
                added.add(new Follower(observer, work));
            }
            interests.addAll(added);
            if (strategy == FetchStrategyType.IMMEDIATE) {
                for (Follower follower : added) {
                    deliver(follower);
                }
            }
        }
    }
}
