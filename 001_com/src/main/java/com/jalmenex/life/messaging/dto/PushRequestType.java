package com.jalmenex.life.messaging.dto;

/**
 * Type of a push request.
 */
public enum PushRequestType {
}
