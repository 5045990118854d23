/*
 * No filter criteria are declared; the class carries only a serial version identifier.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Filter for messaging templates.
 */
public class MessagingTemplateFilter implements Serializable {

    private static final long serialVersionUID = 7115980447642978795L;
}
