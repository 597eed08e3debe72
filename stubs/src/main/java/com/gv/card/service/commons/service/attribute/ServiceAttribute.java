// Stand-in for the card-service framework's service attribute: a type and its value.
package com.gv.card.service.commons.service.attribute;

public class ServiceAttribute {
    private final ServiceAttributeType type;
    private final Object value;

    public ServiceAttribute(ServiceAttributeType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public ServiceAttributeType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + " = " + value;
    }
}
