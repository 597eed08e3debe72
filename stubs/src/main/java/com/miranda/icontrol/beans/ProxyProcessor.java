// Stand-in for the host panel framework's receiver of a bound parameter's value and info (as plain
// objects: the owner takes them out of their MTParameter).
package com.miranda.icontrol.beans;

public interface ProxyProcessor {
    void valueChanged(Object value);

    void infoChanged(Object info);
}
