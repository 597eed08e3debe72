/*
 * Builds text values for alarm keys from other state values. For each destination key,
 * addTextAlarm requests ownership of the destination and registers an interest unit of work over
 * the format's source keys. When updated receives an event for one of those units of work, it
 * reads the source values from the event state and injects them into that destination's
 * TextAlarmFormat. It then formats them and sends the text under the destination's name through
 * the state handler. Both maps are filled only by addTextAlarm, so alarms must be added before
 * their events can be handled.
 */
package com.gv.card.service.features.textalarmbuilder;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.textalarmbuilder.format.TextAlarmFormat;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.log4j.Logger;

public class TextAlarmBuilderFeature extends AbstractFeature {
    private static final Logger log = Logger.getLogger(TextAlarmBuilderFeature.class);
    // produced unit of works
    private final Map<String, Key> unitsOfWork;

    /**
     * Keyed by destination, so adding the same destination twice replaces both its earlier format
     * and its unitsOfWork entry.
     */
    private final Map<Key, TextAlarmFormat> alarmKeyFormats;
    private final String unitOfWorkSuffix = "_UNIT_OF_WORK";

    public TextAlarmBuilderFeature(Function<StateObserver, StateHandler> stateHandler) {
        super(stateHandler);
        this.unitsOfWork = new HashMap<>();
        this.alarmKeyFormats = new HashMap<>();
    }

    public TextAlarmBuilderFeature addTextAlarm(Key destination, TextAlarmFormat format) {
        // Null arguments are ignored without any registration, and this is still returned so
        // chained calls keep working.
        if (destination == null || format == null) {
            return (this);
        }

        // produce unit of work
        requestOwnerships(destination);

        // each update trigger unit of work is equal to text alarm + discriminator
        String unitOfWorkName = destination.name() + unitOfWorkSuffix;
        // For example, a destination named ALARM_TEXT is triggered by a unit of work named
        // ALARM_TEXT_UNIT_OF_WORK, whose interests are the names of the format's source keys.
        addInterests(unitOfWorkName, format.getKeys());

        // add to internal structure
        this.unitsOfWork.put(unitOfWorkName, destination);
        this.alarmKeyFormats.put(destination, format);

        return (this);
    }

    @Override
    public String getInfo() {
        return "Text Alarm Builder Feature";
    }

    private void requestOwnerships(Key key) {
        // Ownership is requested for the destination key's own name with the FORCE_SET push
        // strategy, separate from the suffixed interest unit of work.
        getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork(key.name())),
                StateHandler.PushStrategyType.FORCE_SET);
    }

    private void addInterests(String unitOfWorkName, List<Key> keys) {
        Collection<String> interests = new ArrayList<>(keys.size());
        for (Key key : keys) {
            interests.add(key.name());
        }
        UnitOfWork work = new UnitOfWork(unitOfWorkName, interests);

        getStateHandler().addInterests(Collections.singleton(work));
    }

    @Override
    public void updated(StateChangeEvent workEvent) {
        String id = workEvent.getId();
        RuntimeMessage state = workEvent.getState();
        RuntimeMessage message = new RuntimeMessage();

        Map.Entry<String, Key> entry = null;
        // Every entry is compared with the event id. If none matches, message stays without
        // parameters and is still passed to set below.
        for (Iterator<Map.Entry<String, Key>> it = this.unitsOfWork.entrySet().iterator(); it.hasNext();) {
            entry = it.next();
            String unitOfWorkName = entry.getKey();
            Key textalarmKey = entry.getValue();

            if (unitOfWorkName.equals(id)) {
                updateAlarmText(state, message, textalarmKey, this.alarmKeyFormats.get(textalarmKey));
            }
        }

        getStateHandler().set(message);

    }

    private void updateAlarmText(RuntimeMessage state, RuntimeMessage message, Key textalarmKey, TextAlarmFormat format) {
        // read parameters to build the alarmtext

        for (Key key : format.getKeys()) {
            // Each source value is read by key name from the event state and injected before
            // format runs, null included. Every event therefore overwrites what the format held
            // from the previous one.
            format.injectValue(key, state.getParameter(key.name()));
        }

        String formatedText = "";
        // Any exception from format, such as a value of an unexpected type, is logged. A fixed
        // error text is then written, so the destination still gets a value.
        try {
            formatedText = format.format();
        } catch (Exception e) {
            log.warn("[updateAlarmText] exception occured while formatting alarm text for key " + textalarmKey.name(),
                    e);
            formatedText = "alarm text formatting error";
        }

        // The text is stored under the destination key's name, which is the same name whose
        // ownership was requested.
        message.addParameter(textalarmKey.name(), formatedText);
    }

}
