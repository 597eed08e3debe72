// Stand-in for the host panel framework's listener of a bound parameter's value and info.
package com.miranda.icontrol.beans;

public interface ProxyProcessorListener {
    void newVal(String key, Object val);

    void newInfo(String key, Object val);
}
