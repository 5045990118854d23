/*
 * Serializable type declaring only its serialization version and carrying no log data.
 */
package com.jalmenex.life.statistics.dto;

import java.io.Serializable;

public class UrlAccessLog implements Serializable {

    private static final long serialVersionUID = 3814539624586460948L;
}
