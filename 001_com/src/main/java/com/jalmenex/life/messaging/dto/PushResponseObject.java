package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Response a participant sends to a polled request.
 */
public class PushResponseObject implements Serializable {

    private static final long serialVersionUID = 2368183737122882168L;
}
