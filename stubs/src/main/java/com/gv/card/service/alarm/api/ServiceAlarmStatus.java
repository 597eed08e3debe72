// Stand-in for the card-service framework's alarm severities.
package com.gv.card.service.alarm.api;

public enum ServiceAlarmStatus {
    MINOR, CRITICAL
}
