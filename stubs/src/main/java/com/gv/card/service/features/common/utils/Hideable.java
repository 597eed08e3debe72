// Stand-in for the shared feature library's marker of a panel part that a firmware version hides.
package com.gv.card.service.features.common.utils;

public interface Hideable {
}
