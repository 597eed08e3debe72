// Stand-in for the card-service framework's key filter type.
package com.gv.card.service.commons.key;

public interface Filter {
    String filterName();
}
