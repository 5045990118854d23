package com.jalmenex.life.communication.dto;

/**
 * Variables a messaging template may use.
 */
public enum MessagingTemplateVariable {
}
