// Stand-in for the host's panel proxy: a panel's window on the shared StateStore. A panel's
// setParameter is a panel write to the store; the store's changes reach the panel at once, on the
// thread that made them (the start reports the card's values on the Swing thread).
package com.gv.card.service.host;

import com.miranda.icontrol.service.MTGenericAccess;

import java.util.function.BiConsumer;

public class PanelProxy implements MTGenericAccess {
    private final StateStore store;

    public PanelProxy(StateStore store) {
        this.store = store;
    }

    /** Every command ("SET" is the one panels send) writes the value. */
    @Override
    public void setParameter(String name, String command, Object value) {
        store.write(name, value);
    }

    @Override
    public Object getParameter(String name) {
        return store.get(name);
    }

    @Override
    public void addParameterListener(BiConsumer<String, Object> listener) {
        store.addListener(listener::accept);
    }
}
