/*
 * Has no filter fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Filter for apps.
 */
public class AppFilter implements Serializable {

    private static final long serialVersionUID = 2787639944370991471L;
}
