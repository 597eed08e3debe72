/*
 * Builds a fake card for the gateway tests. The constructor walks GatewayKeys' public one-argument
 * setters by reflection. For each setter it makes a key named after it, loads a default value for
 * that key into the StateStore and passes the key to the setter. startFeature builds the feature
 * on the store's handlers, and open builds a panel on a proxy of the same store. Values that tests
 * report or read through store are therefore seen by both the feature and the panels.
 */
package com.gv.card.service.features.ipgateway;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.host.PanelProxy;
import com.gv.card.service.host.StateStore;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JPanel;

/**
 * A card for the gateway tests: every GatewayKeys key (named after its setter, one per gateway for
 * the arrays) with a plain value on one StateStore, the feature as the service builds it, and a
 * panel owner on the same store.
 */
public class GatewayFixture {

    /**
     * The direction tests report to make a gateway an input; the fixture loads every direction as
     * IP to SDI.
     */
    public static final String INPUT = "SDI to IP";
    /**
     * Keys outside GatewayKeys that are passed to the feature on their own. They have no gateway
     * filter.
     */
    public static final Key SCAN_RATE = key("ScanRate", null), GW_ALARM = key("GwAlarm", null), SDI_ALARM = key("SdiAlarm", null),
            TEST_ALARM = key("TestAlarm", null), ETH1_ALARM = key("Eth1Alarm", null), ETH2_ALARM = key("Eth2Alarm", null);

    public final StateStore store = new StateStore();
    public final GatewayKeys keys = new GatewayKeys();
    /**
     * A scan rate of 50 gives an output timing max of 20000, and any other rate 16683. Gateways 2
     * to 10 have I/O tabs, and all nine count as I/O until a test calls setNumberOfIO.
     */
    public final GatewayIOTabsInfo tabsInfo = new GatewayIOTabsInfo("50", 20000, 16683, 2, 10);

    public GatewayFixture() {
        keys.setOperationModeRedundancyString("Redundancy");
        keys.setOperationModeAggregationString("Aggregation");
        try {
            for (Method setter : GatewayKeys.class.getMethods()) {
                // The token is the setter's name without "set", e.g. setTicoMode gives TicoMode.
                String token = setter.getName().substring(3);
                if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1) {
                    continue;
                } else if (setter.getParameterTypes()[0] == Key.class) {
                    setter.invoke(keys, load(key(token, null), token, 0));
                } else if (setter.getParameterTypes()[0] == Key[].class) {
                    // Array setters get fifteen keys, for gateways 0 to 14, each filtered by its
                    // index as a string.
                    Key[] array = new Key[15];
                    for (int i = 0; i < 15; i++) {
                        array[i] = load(key(token, String.valueOf(i)), token, i);
                    }
                    // The cast to Object makes the array a single argument; otherwise invoke's
                    // varargs would spread it.
                    setter.invoke(keys, (Object) array);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Loads the scan rate as the low rate, matching tabsInfo.
        store.load(SCAN_RATE.name(), "50");
    }

    /** The feature as IPG3901Behaviour builds it, started. */
    public void startFeature() {
        new GatewayConfigFeature(store.handlers(), null, keys, tabsInfo, SCAN_RATE, GW_ALARM, SDI_ALARM, TEST_ALARM, ETH1_ALARM,
                ETH2_ALARM, INPUT).init();
    }

    /** A panel owner whose components are the panel built for it, inited on a proxy of the store. */
    public MTGenericPanel open(Function<MTGenericPanel, JPanel> panel) {
        // The panel is built in initComponents with this owner as its argument, so its bindings
        // target the owner inited on the store's proxy.
        MTGenericPanel owner = new MTGenericPanel() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void initComponents() {
                add(panel.apply(this));
            }
        };
        owner.init(new PanelProxy(store));
        return owner;
    }

    public Object info(Key key) {
        // Info values are stored as MTParameters under the key's info name. This unwraps the
        // value, e.g. an MTSliderInfo or MTStatusInfo.
        return ((MTParameter) store.get(key.info())).getValue();
    }

    /** The first component of the type, in depth-first order, that matches. */
    public static <T> T find(Container root, Class<T> type, Predicate<T> match) {
        // Each child is tested before its own children. A predicate that returns false visits
        // every component of the type, which tests use to collect them all.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Key key(String token, String gateway) {
        // Keys filter on the card and on the gateway index, or on no gateway when it is null. The
        // token answers only to its exact name.
        return KeyWorker.filter(() -> "Card", gateway).token(new Token() {
            @Override
            public String tokenName() {
                return token;
            }

            @Override
            public boolean equalsName(String name) {
                return token.equals(name);
            }
        });
    }

    /** Loads a value of the kind the key's setter names, and a slider info for the two sliders. */
    private Key load(Key key, String token, int i) {
        // Each row pairs a substring of a token with the text to load for it. A later matching row
        // overrides an earlier one, and a token that matches no row keeps 10 * i, e.g. 40 for
        // gateway 4.
        String[][] texts = { { "Direction", "IP to SDI" }, { "Interface", "ETH1" }, { "TransportMode", "HD" }, { "AudioProfile", "1 msec, 2ch, L24" },
                { "OptionStatus", "No option" }, { "TicoMode", "No TICO" }, { "LastCommandStatus", "No error" }, { "RearType", "Standard" },
                { "OperationMode", "Redundancy" }, { "ActiveStreams", "ETH1" }, { "LinkInRange", "In range" }, { "GatewayName", "GW " + i },
                { "VideoFormat", "1080i50" }, { "AlignmentMode", "Auto" }, { "Qos", "0" } };
        Object value = 10 * i;
        for (String[] text : texts) {
            value = token.contains(text[0]) ? text[1] : value;
        }
        // These rules come after the table and override it. An address is four numbers: 239.1.i.1,
        // or 239.2.i.1 for redundancy keys. Ports are 5000 + i, or 6000 + i for redundancy keys.
        if (token.contains("Address")) {
            value = Arrays.asList(239, token.contains("Redundancy") ? 2 : 1, i, 1);
        } else if (token.contains("IpPort")) {
            value = (token.contains("Redundancy") ? 6000 : 5000) + i;
        } else if (token.matches(".*(IpStatus|SdiStatus|IpRedundancyStatus)")) {
            value = 2;
        } else if (token.matches(".*(RedundancyStatus|GatewayStatus)")) {
            value = "Ok";
        } else if (token.matches(".*(Enable|Valid|Syntonize|Async|Frames|Skew).*")) {
            // Flags default to true except TICO ones, so TICO starts switched off.
            value = !token.contains("Tico");
        }
        store.load(key.name(), value);
        // Only these two slider keys get an info, with a range of 0 to 1.
        if (token.equals("GatewayOutputTiming") || token.equals("GatewayAudioLinkOffset")) {
            store.load(key.info(), new MTParameter(new MTSliderInfo(token, 0, 1)));
        }
        return key;
    }
}
