package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Details of an app version.
 */
public class AppDetails implements Serializable {

    private static final long serialVersionUID = -2592275029141525836L;
}
