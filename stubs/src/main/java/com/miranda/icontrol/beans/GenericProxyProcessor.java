// Stand-in for the host panel framework's processor that hands one parameter's value and info to a listener.
package com.miranda.icontrol.beans;

public class GenericProxyProcessor implements ProxyProcessor {
    private final String name;
    private final ProxyProcessorListener listener;

    public GenericProxyProcessor(String name, ProxyProcessorListener listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public void valueChanged(Object value) {
        listener.newVal(name, value);
    }

    @Override
    public void infoChanged(Object info) {
        listener.newInfo(name, info);
    }
}
