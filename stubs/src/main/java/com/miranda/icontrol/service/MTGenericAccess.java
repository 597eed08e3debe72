// Stand-in for the host panel framework's proxy to a card's parameters: panels read values, hear
// changes and send a user's edits with setParameter(name, "SET", value).
package com.miranda.icontrol.service;

import java.rmi.RemoteException;
import java.util.function.BiConsumer;

public interface MTGenericAccess {
    void setParameter(String name, String command, Object value) throws RemoteException;

    /** The current value (or info) of a parameter, null if there is none. */
    Object getParameter(String name);

    /** The listener hears the name and value of every parameter (value or info) that changes. */
    void addParameterListener(BiConsumer<String, Object> listener);
}
