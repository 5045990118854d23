package com.jalmenex.life.communication.dto;

/**
 * Channel a messaging template is used for.
 */
public enum MessagingChannel {
}
