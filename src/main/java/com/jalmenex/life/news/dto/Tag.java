/*
 * Serializable tag class with no fields beyond serialVersionUID.
 */
package com.jalmenex.life.news.dto;

import java.io.Serializable;

/**
 * Tag of tips.
 */
public class Tag implements Serializable {

    private static final long serialVersionUID = 932720334997311056L;
}
