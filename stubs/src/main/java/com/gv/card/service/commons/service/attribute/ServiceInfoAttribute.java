// Stand-in for the card-service framework's service information attribute.
package com.gv.card.service.commons.service.attribute;

import java.util.Arrays;

public class ServiceInfoAttribute extends ServiceAttribute {
    public ServiceInfoAttribute(String name, String version, String type, String serialNumber) {
        super(ServiceAttributeType.INFO, Arrays.asList(name, version, type, serialNumber));
    }
}
