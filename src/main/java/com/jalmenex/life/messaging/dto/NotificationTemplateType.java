package com.jalmenex.life.messaging.dto;

/**
 * Template engine of a notification template.
 */
public enum NotificationTemplateType {
    velocity
}
