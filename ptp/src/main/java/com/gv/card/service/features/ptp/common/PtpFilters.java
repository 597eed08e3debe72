/*
 * Filter enum for PTP keys that prefixes its name with PREFIX.
 */
package com.gv.card.service.features.ptp.common;

import com.gv.card.service.commons.key.Filter;

public enum PtpFilters implements Filter {
    PTP("PTP");

    public static final String PREFIX = "PtpFeature-";

    private PtpFilters(String filter) {
        this.filter = filter;
    }

    /**
     * For PTP this gives "PtpFeature-PTP".
     */
    public String filterName() {
        return PREFIX+filter;
    }

    private String filter;
}
