/*
 * Supplies the fixed application version and the OS name, version and architecture, which are read
 * from JVM system properties on every call.
 */
package com.jalmenex.life.dataexport;

public class AppInfo {
    private static final String VERSION = "1.5.0";

    public static final String getVersion() {
        return VERSION;
    }

    public static final String getOsName() {
        return System.getProperty("os.name");
    }

    public static final String getOsVersion() {
        return System.getProperty("os.version");
    }

    public static final String getOsArch() {
        return System.getProperty("os.arch");
    }
}
