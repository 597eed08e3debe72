// Stand-in for the card-service framework's tracker dispatcher interceptor (the host calls nothing on it here).
package com.gv.card.service.tracker.api.dispatcher;

public interface TrackerDispatcherInterceptor {
}
