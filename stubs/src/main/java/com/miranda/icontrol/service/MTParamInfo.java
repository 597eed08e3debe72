// Stand-in for the host panel framework's parameter info: the label a panel shows for a parameter
// and, for a choice parameter, its choices.
package com.miranda.icontrol.service;

import java.util.Arrays;

public class MTParamInfo {
    public String label;
    public String[] choices;

    public MTParamInfo(String label, String... choices) {
        this.label = label;
        this.choices = choices;
    }

    @Override
    public String toString() {
        return choices.length == 0 ? label : label + Arrays.toString(choices);
    }
}
