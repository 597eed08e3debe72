// Stand-in for the card-service framework's key token type.
package com.gv.card.service.commons.key;

public interface Token {
    String tokenName();

    boolean equalsName(String name);
}
