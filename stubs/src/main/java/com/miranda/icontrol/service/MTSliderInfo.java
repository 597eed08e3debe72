// Stand-in for the host panel framework's slider info: a label, the range and how a value is shown
// (offset + value / divisor, then the unit).
package com.miranda.icontrol.service;

public class MTSliderInfo extends MTParamInfo {
    public int min;
    public int max;
    public String unit = "";
    public double offset;
    public int divisor = 1;

    public MTSliderInfo(String label, int min, int max) {
        super(label);
        this.min = min;
        this.max = max;
    }

    /** The text a panel shows for a value. */
    public String format(int value) {
        double shown = offset + (double) value / divisor;
        String text = shown == Math.rint(shown) ? String.valueOf((long) shown) : String.valueOf(shown);
        return unit.isEmpty() ? text : text + " " + unit;
    }

    @Override
    public String toString() {
        return label + "[" + min + ".." + max + "]";
    }
}
