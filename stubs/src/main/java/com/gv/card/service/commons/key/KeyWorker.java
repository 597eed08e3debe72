// Stand-in for the card-service framework's key builder: filter, then indexes, then the token.
package com.gv.card.service.commons.key;

public final class KeyWorker {
    private final StringBuilder name;

    private KeyWorker(String start) {
        this.name = new StringBuilder(start);
    }

    public static KeyWorker filter(Filter filter, String argument) {
        KeyWorker worker = new KeyWorker(filter.filterName());
        if (argument != null) {
            worker.name.append('.').append(argument);
        }
        return worker;
    }

    public KeyWorker index(Index index, int value) {
        name.append('.').append(index.indexName()).append('[').append(value).append(']');
        return this;
    }

    public Key token(Token token) {
        return new Key(name + "." + token.tokenName());
    }
}
