// Stand-in for the shared feature library's alarm feature builder: it records the card alarms and
// text alarms, and its features follow their keys and report each alarm's state under its path and
// label (path + "/" + label, the label from the UiMetadataProvider).
package com.gv.card.service.features.alarm;

import com.gv.card.service.alarm.api.ServiceAlarmStatus;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public abstract class AbstractAlarmFeatureBuilder {
    public enum FeatureAlarmType {
        /** The alarm's state is its key's value as text. */
        TEXT
    }

    private final Function<StateObserver, StateHandler> stateHandler;
    private final UiMetadataProvider uiMetadataProvider;
    private final List<ServiceLifecycleFollower> features = new ArrayList<>();

    protected AbstractAlarmFeatureBuilder(DeviceInformationContainer info, Function<StateObserver, StateHandler> stateHandler,
            UiMetadataProvider uiMetadataProvider) {
        this.stateHandler = stateHandler;
        this.uiMetadataProvider = uiMetadataProvider;
    }

    /** A card alarm of fixed severity: "ALARM_ON" in key raises it. */
    protected void addCardAlarm(String path, String key, ServiceAlarmStatus severity, String labelKey) {
        features.add(new AlarmFeature(path, labelKey, key, null, severity.name()));
    }

    /** A card alarm whose severity is the value of configKey. */
    protected void addCardAlarm(String path, String key, String configKey, String labelKey) {
        features.add(new AlarmFeature(path, labelKey, key, configKey, null));
    }

    protected void addFeatureAlarm(String path, String key, FeatureAlarmType type) {
        features.add(new AlarmFeature(path, key, key, null, null));
    }

    /** The card's LED alarm: a text alarm on the root path, labelled "cardLedAlarm". */
    protected void addCardLedAlarm(String key) {
        features.add(new AlarmFeature("/", "cardLedAlarm", key, null, null));
    }

    public List<ServiceLifecycleFollower> getFeatures() {
        return features;
    }

    private final class AlarmFeature extends AbstractFeature {
        private final String name, key, configKey, severity;

        /** A text alarm has neither configKey nor severity. */
        AlarmFeature(String path, String labelKey, String key, String configKey, String severity) {
            super(stateHandler);
            this.name = (path.endsWith("/") ? path : path + "/") + uiMetadataProvider.getLabel(labelKey);
            this.key = key;
            this.configKey = configKey;
            this.severity = severity;
        }

        @Override
        public void init() {
            List<String> keys = configKey == null ? Collections.singletonList(key) : Arrays.asList(key, configKey);
            getStateHandler().addInterests(Collections.singleton(new UnitOfWork(name, keys)), StateHandler.FetchStrategyType.IMMEDIATE);
        }

        @Override
        public void updated(StateChangeEvent event) {
            RuntimeMessage state = event.getState();
            if (state.getParameter(key) == null) {
                return;
            }
            String value = state.getStringParameter(key);
            if (configKey != null || severity != null) {
                value = !"ALARM_ON".equals(value) ? "NORMAL" : severity != null ? severity : state.getStringParameter(configKey);
            }
            RuntimeMessage report = new RuntimeMessage();
            report.addParameter(name, value);
            getStateHandler().set(report);
        }

        @Override
        public String getInfo() {
            return "alarm " + name;
        }
    }
}
