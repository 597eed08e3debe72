/*
 * Shared PTP constants: the dashboard key, and strings for the disabled state and its dashboard
 * text.
 */
package com.gv.card.service.features.ptp.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public class PtpConstants {
    /**
     * Combines the PTP filter, with null as the second argument, and the DASHBOARD token into one
     * key.
     */
    public static final Key DASHBOARD = KeyWorker.filter(PtpFilters.PTP, null).token(PtpTokens.DASHBOARD);

    public static final String PTP_DISABLED = "PTPDisabled";
    public static final String PTP_DISABLED_DASHBOARD_MESSAGE = "Disabled";

}
