package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Request a participant polled from the direct connection.
 */
public class PushRequestObject implements Serializable {

    private static final long serialVersionUID = -1652547330788969211L;
}
