/*
 * Serializable category class with no fields beyond serialVersionUID.
 */
package com.jalmenex.life.news.dto;

import java.io.Serializable;

/**
 * Category of tips.
 */
public class Category implements Serializable {

    private static final long serialVersionUID = 5674932223941467934L;
}
