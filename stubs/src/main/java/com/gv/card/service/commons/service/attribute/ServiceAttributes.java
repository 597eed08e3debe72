// Stand-in for the card-service framework's service attributes: the attributes a service hands the host.
package com.gv.card.service.commons.service.attribute;

import java.util.ArrayList;
import java.util.List;

public class ServiceAttributes {
    private final List<ServiceAttribute> attributes = new ArrayList<>();

    public void addAttribute(ServiceAttribute attribute) {
        attributes.add(attribute);
    }

    public List<ServiceAttribute> getAttributes() {
        return attributes;
    }
}
