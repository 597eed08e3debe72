// Stand-in for the card-service framework's attribute naming the class of the service's panel.
package com.gv.card.service.commons.service.attribute;

public class ServiceUIAttribute extends ServiceAttribute {
    /** The second argument (null from the project) is not used here. */
    public ServiceUIAttribute(String uiClassName, String uiResource) {
        super(ServiceAttributeType.UI, uiClassName);
    }
}
