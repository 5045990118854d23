package com.jalmenex.life.news.dto;

/**
 * Status codes.
 */
public enum Status {

    P,
    U,
    D
}
