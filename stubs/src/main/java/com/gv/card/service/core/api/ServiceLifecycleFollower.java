// Stand-in for the card-service framework's lifecycle follower: the host inits each one.
package com.gv.card.service.core.api;

public interface ServiceLifecycleFollower {
    void init();

    String getInfo();
}
