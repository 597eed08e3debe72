// Stand-in for the card-service framework's state tracker configuration.
package com.gv.card.service.tracker.api.configuration;

public interface StateTrackerConfiguration {
}
