package com.jalmenex.life.messaging.dto;

/**
 * Names of the placeholders of notification texts.
 */
public enum NotificationParameters {
}
