package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Permission an app may ask for.
 */
public class AppPermission implements Serializable {

    private static final long serialVersionUID = 7133293965099793352L;
}
