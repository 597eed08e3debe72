// Stand-in for the card-service framework's device information: the card's name and firmware version.
package com.gv.card.service.commons.device.information;

public class DeviceInformationContainer {
    private final String cardName;
    private final String firmwareVersion;

    public DeviceInformationContainer(String cardName, String firmwareVersion) {
        this.cardName = cardName;
        this.firmwareVersion = firmwareVersion;
    }

    public String getCardName() {
        return cardName;
    }

    public String getfirmwareVersion() {
        return firmwareVersion;
    }
}
