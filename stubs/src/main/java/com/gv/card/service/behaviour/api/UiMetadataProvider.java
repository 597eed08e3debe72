// Stand-in for the card-service framework's provider of what the host shows for a parameter.
package com.gv.card.service.behaviour.api;

public interface UiMetadataProvider {
    /** The label shown for a parameter. */
    String getLabel(String key);

    /** The text shown for a parameter's business value. */
    String getValue(String key, String businessValue);

    /** The rank of a business value among the parameter's values (lower comes first). */
    int getOrderPriority(String key, String businessValue);
}
