// Stand-in for the card-service framework's attribute helpers.
package com.gv.card.service.commons.utils;

public final class ServiceAttributeUtil {
    private ServiceAttributeUtil() {
    }

    /** The version of the jar that holds the class, or "dev" when it is not run from a jar. */
    public static String getServiceVersion(Class<?> serviceClass) {
        String version = serviceClass.getPackage().getImplementationVersion();
        return version != null ? version : "dev";
    }

    public static String getSerialNumber(String manufacturingProcess, String firmwareVersion) {
        return manufacturingProcess + "-" + firmwareVersion;
    }
}
