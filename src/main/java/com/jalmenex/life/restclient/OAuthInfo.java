/*
 * Mutable holder for application identification values: app id, app version, platform, device id,
 * API key, SDK version and type, and locale. Each value has a plain getter and setter. clone
 * produces a field-by-field copy that can be changed without affecting the source.
 */
package com.jalmenex.life.restclient;

/**
 * The application identification sent to the server when it requests an authorization
 * (app id, app version, platform, device id, api key, SDK version and type, locale).
 */
public class OAuthInfo implements Cloneable {

    private String appId;
    private String appVersion;
    private String appPlatform;
    private String deviceId;
    private String apiKey;
    private String sdkVersion;
    private String sdkType;
    private String locale;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Covariant override, so callers receive an OAuthInfo without having to cast.
     */
    @Override
    public OAuthInfo clone() {
        try {
            // Object.clone copies every field shallowly. All fields are immutable Strings, so the
            // copy and the original can be modified independently.
            return (OAuthInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here. The catch only
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
