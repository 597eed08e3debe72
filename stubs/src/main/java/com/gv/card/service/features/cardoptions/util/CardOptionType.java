// Stand-in for the shared card options feature's option types.
package com.gv.card.service.features.cardoptions.util;

public enum CardOptionType {
    TICO
}
