// Stand-in for the shared feature library's gateway video format choice.
package com.gv.card.service.features.common.utils;

public enum VideoMode implements Named {
    SD("SD"),
    HD("HD"),
    THREE_G("3G");

    private final String name;

    VideoMode(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The format with this name; null when none matches. */
    public static VideoMode toEnum(String name) {
        for (VideoMode value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}
