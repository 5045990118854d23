/*
 * Serializable holder of a single version string, null until set and stored as given.
 */
package com.jalmenex.life.client.data.invoice;

import java.io.Serializable;

public class MarkerInfo implements Serializable {

    private static final long serialVersionUID = 309199877986529301L;

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
