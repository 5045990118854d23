package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Version of an app.
 */
public class AppVersion implements Serializable {

    private static final long serialVersionUID = -1246137383483067242L;
}
