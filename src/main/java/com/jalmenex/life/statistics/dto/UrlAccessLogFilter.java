/*
 * Serializable type with only a serialization version and no filter fields.
 */
package com.jalmenex.life.statistics.dto;

import java.io.Serializable;

public class UrlAccessLogFilter implements Serializable {

    private static final long serialVersionUID = 1539929882457221941L;
}
