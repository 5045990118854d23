package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Response to a pushed request.
 */
public class PushResponse implements Serializable {

    private static final long serialVersionUID = -6318581676318172493L;
}
