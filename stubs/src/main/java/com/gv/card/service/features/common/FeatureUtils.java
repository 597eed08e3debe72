// Stand-in for the shared feature library's helpers: how a slider's value is shown.
package com.gv.card.service.features.common;

import com.miranda.icontrol.service.MTSliderInfo;

public final class FeatureUtils {
    private FeatureUtils() {
    }

    /** A value is shown as offset + value / divisor, followed by unit. */
    public static void updateSliderInfo(MTSliderInfo info, String unit, double offset, int divisor) {
        info.unit = unit;
        info.offset = offset;
        info.divisor = divisor;
    }
}
