// Stand-in for the card-service framework's parameter key: a value name and the name of the value's info.
package com.gv.card.service.commons.key;

public final class Key {
    private final String name;

    Key(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public String info() {
        return name + KeyUtils.INFO_SUFFIX;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && ((Key) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
