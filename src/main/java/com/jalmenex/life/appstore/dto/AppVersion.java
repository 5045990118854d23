/*
 * Identifies one version of an app by appId, platform and version string, and lists its
 * permissions as a set. Because it is a Set, a permission cannot appear twice, though the set
 * implementation and its order come from the caller.
 */
package com.jalmenex.life.appstore.dto;

import java.io.Serializable;
import java.util.Set;

/**
 * Version of an app on a platform, with the permissions (medical data types) it requires.
 */
public class AppVersion implements Serializable {

    private static final long serialVersionUID = -1246137383483067242L;

    private String appId;
    private String platform;
    private String version;
    private Set<String> permissions;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the stored set itself, so changes made through it change this object.
     */
    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }
}
