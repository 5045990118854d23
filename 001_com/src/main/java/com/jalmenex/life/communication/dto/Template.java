package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Messaging template chosen by the server for a message: its token and the fillers it needs.
 */
public class Template implements Serializable {

    private static final long serialVersionUID = -159908233218734866L;
}
