/*
 * Formats an address value as dot-joined numbers, optionally followed by a colon and a port,
 * behind an optional tag. The source value and the port value are injected separately and matched
 * by key name. The formatted text is built only when format is called.
 */
package com.gv.card.service.features.textalarmbuilder.format;

import com.gv.card.service.commons.key.Key;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class IpAddressFormat implements TextAlarmFormat {

    private Key ipKey;
    private Key portKey;

    private Object ip;
    private Object port;

    private String tag;

    public IpAddressFormat(Key ipOrigin, Key portOrigin) {
        this.ipKey = ipOrigin;
        this.portKey = portOrigin;
        tag = "";
    }

    public IpAddressFormat(Key ipOrigin, Key portOrigin, int index) {
        this(ipOrigin, portOrigin);
        tag = "ETH" + index + " = ";
    }

    public IpAddressFormat(Key ipOrigin) {
        this(ipOrigin, null);
        tag = "";
    }

    public IpAddressFormat(Key ipOrigin, int index) {
        this(ipOrigin, null, index);
    }

    @Override
    public List<Key> getKeys() {
        if (this.portKey == null) {
            return Collections.singletonList(ipKey);
        }
        return Arrays.asList(ipKey, portKey);
    }

    @Override
    public void injectValue(Key origin, Object input) {
        if (origin == null) {
            return;
        }
        // Keys are matched by name, not by object identity.
        if (origin.name().equals(this.ipKey.name())) {
            this.ip = input;
        }
        if (this.portKey != null) {
            if (origin.name().equals(portKey.name())) {
                this.port = input;
            }
        }
    }

    @Override
    public String format() {
        List<Integer> ipInputs = null;

        if (this.ip != null) {
            // The address value must be a list of integers; each element is printed with toString
            // and joined with dots.
            ipInputs = (List<Integer>) this.ip;
        }
        if (ipInputs == null) {
            return "";
        }
        String completeIp = ipInputs.stream().map(b -> b.toString()).collect(Collectors.joining("."));
        if (this.port != null) {
            completeIp = completeIp.concat(":" + this.port.toString());
        }
        return this.tag + completeIp;
    }
}
