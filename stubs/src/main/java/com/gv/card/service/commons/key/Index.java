// Stand-in for the card-service framework's key index type.
package com.gv.card.service.commons.key;

public interface Index {
    String indexName();
}
