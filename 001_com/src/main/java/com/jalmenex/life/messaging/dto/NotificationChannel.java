package com.jalmenex.life.messaging.dto;

/**
 * Channel a notification is sent through.
 */
public enum NotificationChannel {
}
