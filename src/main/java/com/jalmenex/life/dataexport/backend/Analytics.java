/*
 * Creates the shared ClickdocClient once and, on class initialization, sets its default server and
 * app id, removing any "-SNAPSHOT" suffix from the version.
 */
package com.jalmenex.life.dataexport.backend;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.dataexport.AppInfo;

public final class Analytics {

    public static final ClickdocClient TRACKER = new ClickdocClient();

    static {
        TRACKER.setServer("https://server.example");
        TRACKER.setAppId("YOUR_APP_ID", AppInfo.getVersion().replace("-SNAPSHOT", ""), "Java");
    }
}
