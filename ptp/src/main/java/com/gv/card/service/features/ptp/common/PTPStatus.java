/*
 * Enum of PTP states, each with a display string, a status code and a presence code. The status
 * code drives isOK (1) and isError (3), and the presence code drives isPresent (1). toEnum maps a
 * display string back to its constant.
 */
package com.gv.card.service.features.ptp.common;

/**
 * Simple enum wrapper class for the PTP state.
 * 
 */
public enum PTPStatus {
    
    
    APP_STOPPED("App stopped", 3),
    APP_STARTED("App Started", 3),
    PTP_PRESENT("ptp present", 3, 1),
    ST2059_LOCKED("st2059 locked", 1),
    FATAL_ERROR("fatal error", 3);

    
    private PTPStatus(String statusString, int status) {
        // The presence code copies the status code, so ST2059_LOCKED is present and the other
        // two-argument constants are not.
        this(statusString, status, status);
    }
    
    /**
     * PTP_PRESENT uses this form: status 3 makes isError true, while presence 1 makes isPresent
     * true.
     */
    private PTPStatus(String statusString, int status, int presenceStatus) {
        this.statusString = statusString;
        this.status = status;
        this.presenceStatus = presenceStatus;
    }
    
    private final String statusString;
    private final int status;
    private final int presenceStatus;

    public String getStatusString() {
        return statusString;
    }
    
    public boolean isOK() {
        return (status == 1);
    }
    
    public boolean isError() {
        return (status == 3);
    }
    
    public boolean isPresent() {
        return (presenceStatus == 1);
    }
    
    @Override
    public String toString() {
        return statusString;
    }
    
    /**
     * Case-sensitive linear match on the display string: "App Started" gives APP_STARTED, but "app
     * started" or a null input returns null.
     */
    public static PTPStatus toEnum(String statusStr) {
        for(PTPStatus it : PTPStatus.values()) {
            if(it.statusString.equals(statusStr)) {
                return it;
            }
        }
        return null;
    }

    
}
