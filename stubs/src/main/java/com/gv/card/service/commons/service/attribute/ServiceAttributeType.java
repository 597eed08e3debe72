// Stand-in for the card-service framework's service attribute types.
package com.gv.card.service.commons.service.attribute;

public enum ServiceAttributeType {
    INFO, COMMENT, UI, CODEBASE
}
