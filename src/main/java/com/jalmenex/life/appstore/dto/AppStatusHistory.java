package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Status change of an app.
 */
public class AppStatusHistory implements Serializable {

    private static final long serialVersionUID = 7535619933362347511L;
}
