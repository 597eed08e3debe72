// Stand-in for the host panel framework's slider info: a label, the range and the unit shown after
// the value.
package com.miranda.icontrol.service;

public class MTSliderInfo extends MTParamInfo {
    public int min;
    public int max;
    public String unit = "";

    public MTSliderInfo(String label, int min, int max) {
        super(label);
        this.min = min;
        this.max = max;
    }

    /** The text a panel shows for a value. */
    public String format(int value) {
        return unit.isEmpty() ? String.valueOf(value) : value + " " + unit;
    }

    @Override
    public String toString() {
        return label + "[" + min + ".." + max + "]";
    }
}
