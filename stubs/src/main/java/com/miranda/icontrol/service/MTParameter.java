// Stand-in for the host panel framework's parameter holder: a value or an info as the host carries it.
package com.miranda.icontrol.service;

public class MTParameter {
    private final Object value;

    public MTParameter(Object value) {
        this.value = value;
    }

    /** The host's type code, flag and size describe its wire format; only the value is kept here. */
    public MTParameter(Object value, int type, boolean flag, int size) {
        this(value);
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
