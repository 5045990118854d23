package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Token of a messaging template.
 */
public class MessagingTemplateToken implements Serializable {

    private static final long serialVersionUID = -1240596939062732250L;
}
