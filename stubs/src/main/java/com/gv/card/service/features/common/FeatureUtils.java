// Stand-in for the shared feature library's helpers: a slider info's unit and range.
package com.gv.card.service.features.common;

import com.miranda.icontrol.service.MTSliderInfo;

public final class FeatureUtils {
    private FeatureUtils() {
    }

    /**
     * Sets the unit shown after the value and, when max is above 0, the maximum. The increment is the
     * host slider's page step, which this stand-in's slider does not use.
     */
    public static void updateSliderInfo(MTSliderInfo info, String unit, double max, int increment) {
        info.unit = unit;
        if (max > 0) {
            info.max = (int) max;
        }
    }
}
