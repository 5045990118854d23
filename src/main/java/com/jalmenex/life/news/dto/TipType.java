/*
 * Lists the three kinds of tip: news, hint and coaching.
 */
package com.jalmenex.life.news.dto;

public enum TipType {
    NEWS,
    HINT,
    COACHING
}
