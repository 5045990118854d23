package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Information about the latest version of an app.
 */
public class AppVersionInfo implements Serializable {

    private static final long serialVersionUID = -5786696937384815229L;
}
