// Stand-in for the host panel framework's bean constants: the fonts panels use.
package com.miranda.icontrol.beans;

import java.awt.Font;

public final class MTBeanConstants {
    public static final Font fnt10 = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    public static final Font fnt11 = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    public static final Font fnt12 = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    private MTBeanConstants() {
    }
}
