/*
 * Serializable app store entry identified only by its appId string, which is stored and returned
 * unchanged.
 */
package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * App of the app store.
 */
public class App implements Serializable {

    private static final long serialVersionUID = -1172456945790704367L;

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
