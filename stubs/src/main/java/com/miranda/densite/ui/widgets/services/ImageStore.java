// Stand-in for the host's image store: every image is a blank placeholder that carries its name.
package com.miranda.densite.ui.widgets.services;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public final class ImageStore {
    private static final ImageStore INSTANCE = new ImageStore();

    private ImageStore() {
    }

    public static ImageStore getInstance() {
        return INSTANCE;
    }

    /** A blank image whose description is its name. */
    public ImageIcon getImage(String name) {
        return new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB), name);
    }
}
