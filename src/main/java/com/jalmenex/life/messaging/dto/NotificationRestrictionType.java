package com.jalmenex.life.messaging.dto;

/**
 * Type of a restriction of a notification.
 */
public enum NotificationRestrictionType {
    CALENDAR
}
