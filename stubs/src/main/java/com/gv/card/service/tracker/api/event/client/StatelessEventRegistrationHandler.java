// Stand-in for the card-service framework's stateless event registration handler.
package com.gv.card.service.tracker.api.event.client;

public interface StatelessEventRegistrationHandler {
}
