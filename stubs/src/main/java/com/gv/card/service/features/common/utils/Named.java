// Stand-in for the shared feature library's named-value type: the display name of a choice.
package com.gv.card.service.features.common.utils;

public interface Named {
    String getName();
}
