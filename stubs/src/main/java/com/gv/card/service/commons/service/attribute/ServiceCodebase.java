// Stand-in for the card-service framework's codebase attribute: the classes the host ships to its clients.
package com.gv.card.service.commons.service.attribute;

import java.util.List;

public class ServiceCodebase extends ServiceAttribute {
    public ServiceCodebase(List<Class<?>> classes) {
        super(ServiceAttributeType.CODEBASE, classes);
    }
}
