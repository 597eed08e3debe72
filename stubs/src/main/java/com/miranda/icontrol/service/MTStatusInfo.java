// Stand-in for the host panel framework's status info: a label and its status entries.
package com.miranda.icontrol.service;

import java.util.Arrays;

public class MTStatusInfo extends MTParamInfo {
    public MTStatus[] status;

    public MTStatusInfo(String label, MTStatus[] status) {
        super(label);
        this.status = status;
    }

    @Override
    public String toString() {
        return label + Arrays.toString(status);
    }
}
