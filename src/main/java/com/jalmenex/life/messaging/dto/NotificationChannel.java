/*
 * Two-value channel enum whose getCode returns a string equal to each constant's own name, EMAIL
 * or SMS.
 */
package com.jalmenex.life.messaging.dto;

/**
 * Channel a notification is sent through.
 */
public enum NotificationChannel {
    EMAIL("EMAIL"),
    SMS("SMS");

    private final String code;

    private NotificationChannel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
