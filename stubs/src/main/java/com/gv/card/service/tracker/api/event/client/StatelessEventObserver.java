// Stand-in for the card-service framework's stateless event observer.
package com.gv.card.service.tracker.api.event.client;

public interface StatelessEventObserver {
}
