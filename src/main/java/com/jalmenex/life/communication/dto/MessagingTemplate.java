/*
 * Declares only its serial version identifier; instances hold no template data.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Template of a message.
 */
public class MessagingTemplate implements Serializable {

    private static final long serialVersionUID = 3625197290707456113L;
}
