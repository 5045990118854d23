package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Status change of an app version.
 */
public class AppVersionStatusHistory implements Serializable {

    private static final long serialVersionUID = 5280383625592150850L;
}
