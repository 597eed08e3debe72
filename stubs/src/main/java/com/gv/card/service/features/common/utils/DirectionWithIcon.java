// Stand-in for the shared feature library's gateway direction choice with its icon (a blank placeholder).
package com.gv.card.service.features.common.utils;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public enum DirectionWithIcon implements Named {
    SDI_TO_IP("SDI to IP"),
    IP_TO_SDI("IP to SDI");

    private final String name;
    private final Icon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    DirectionWithIcon(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Icon getValue() {
        return icon;
    }

    /** The direction with this name; null when none matches. */
    public static DirectionWithIcon toEnum(String name) {
        for (DirectionWithIcon value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}
