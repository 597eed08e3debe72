package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Filter;

/**
 * Filters of the keys that the card's own features write (labels, derived PTP strings), apart from
 * the card's parameters of IPG3901Filters.
 */
public enum IPG3901FeatureFilter implements Filter {
    ALARM_STATUS("AlarmStatus"),
    PTP_REFERENCE("PtpReference");

    public static final String PREFIX = "IPG3901Feature-";

    private String filter;

    private IPG3901FeatureFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Prefix is prepended on every call; PTP_REFERENCE yields "IPG3901Feature-PtpReference".
     */
    @Override
    public String filterName() {
        return PREFIX + filter;
    }
}
