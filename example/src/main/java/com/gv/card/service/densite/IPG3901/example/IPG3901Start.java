package com.gv.card.service.densite.IPG3901.example;

import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.commons.service.attribute.ServiceAttribute;
import com.gv.card.service.commons.service.attribute.ServiceUIAttribute;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.densite.IPG3901.service.IPG3901Behaviour;
import com.gv.card.service.host.Card;
import com.gv.card.service.host.Debouncer;
import com.gv.card.service.host.PanelProxy;
import com.gv.card.service.host.StateStore;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Does the host's part for the card service: the stand-in card from its data file, IPG3901Behaviour
 * with the firmware version given, every follower inited, the attributes and every parameter a
 * feature writes printed as "name = value", the service's panel in a window (when there is a
 * display), and typed "name=value" lines read as the card reporting a value.
 * Usage: IPG3901Start firmwareVersion [cardDataFile]
 */
public class IPG3901Start {
    private static final String CARD_NAME = "IPG-3901";

    final StateStore store = new StateStore();
    final IPG3901Behaviour behaviour;
    private final Debouncer debouncer;

    IPG3901Start(String[] args, PrintStream out) throws IOException {
        try (BufferedReader card = args.length > 1 ? Files.newBufferedReader(Paths.get(args[1])) : new BufferedReader(
                new InputStreamReader(IPG3901Start.class.getResourceAsStream("/card.txt"), StandardCharsets.UTF_8))) {
            Card.load(store, card);
        }
        store.load("dfirmVer", args[0]);
        behaviour = new IPG3901Behaviour(new DeviceInformationContainer(CARD_NAME, args[0]), printing(store.handlers(), out),
                observer -> new StatelessEventRegistrationHandler() { }, new IPG3901Dictionary());
        for (ServiceAttribute attribute : behaviour.getAttributes().getAttributes()) {
            out.println(attribute);
        }
        behaviour.getTrackerDispatcherInterceptors();
        debouncer = new Debouncer(store, behaviour.getStateTrackerConfiguration());
        for (ServiceLifecycleFollower follower : behaviour.getServiceLifecycleFollowers()) {
            follower.init();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: IPG3901Start firmwareVersion [cardDataFile]");
            return;
        }
        IPG3901Start start = new IPG3901Start(args, System.out);
        if (!GraphicsEnvironment.isHeadless()) {
            String uiClass = null;
            for (ServiceAttribute attribute : start.behaviour.getAttributes().getAttributes()) {
                if (attribute instanceof ServiceUIAttribute) {
                    uiClass = (String) attribute.getValue();
                }
            }
            Class<?> ui = Class.forName(uiClass);
            start.open(CARD_NAME, () -> (MTGenericPanel) ui.getDeclaredConstructor().newInstance());
        }
        start.readCard(System.in, System.out);
    }

    /** Creates the panel and opens it in a window, bound to the store through the host's proxy. */
    void open(String title, Callable<MTGenericPanel> newPanel) throws Exception {
        // The host client's look: Metal's plain theme, which lays out the combo boxes whose arrow icon the
        // gateway table takes away (the later default theme needs that icon).
        MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        MTGenericPanel panel = newPanel.call();
        SwingUtilities.invokeAndWait(() -> {
            panel.init(new PanelProxy(store));
            JFrame frame = new JFrame(title);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(panel);
            frame.setSize(1280, 800);
            frame.setVisible(true);
        });
    }

    /**
     * Each "name=value" line is the card reporting a value, read by the host until the input ends, on
     * the Swing thread while a window shows the panel.
     */
    void readCard(InputStream in, PrintStream out) throws Exception {
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            final String read = line;
            Runnable report = () -> {
                try {
                    Map.Entry<String, Object> entry = Card.parseLine(read);
                    if (entry != null) {
                        debouncer.read(entry.getKey(), entry.getValue());
                    }
                } catch (RuntimeException e) {
                    out.println(e);
                }
            };
            if (GraphicsEnvironment.isHeadless()) {
                report.run();
            } else {
                SwingUtilities.invokeAndWait(report);
            }
        }
    }

    /** Each feature's own state handler, printing what the feature writes. */
    private static Function<StateObserver, StateHandler> printing(Function<StateObserver, StateHandler> handlers, PrintStream out) {
        return observer -> {
            StateHandler handler = handlers.apply(observer);
            return new StateHandler() {
                @Override
                public Object get(String name) {
                    return handler.get(name);
                }

                @Override
                public void set(RuntimeMessage message) {
                    message.getAllParameters().forEach((name, value) -> out.println(name + " = " + value));
                    handler.set(message);
                }

                @Override
                public void requestOwnership(UnitOfWork work) {
                    handler.requestOwnership(work);
                }

                @Override
                public void requestOwnership(Set<UnitOfWork> works, PushStrategyType strategy) {
                    handler.requestOwnership(works, strategy);
                }

                @Override
                public void addInterests(Set<UnitOfWork> works) {
                    handler.addInterests(works);
                }

                @Override
                public void addInterests(Set<UnitOfWork> works, FetchStrategyType strategy) {
                    handler.addInterests(works, strategy);
                }
            };
        };
    }
}
