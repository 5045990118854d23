package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Message to be sent from a messaging template, with the fillers of its placeholders.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = -6042112097128378537L;
}
