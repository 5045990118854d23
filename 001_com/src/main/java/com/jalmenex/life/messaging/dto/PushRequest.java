package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Request pushed to a participant through the direct connection.
 */
public class PushRequest implements Serializable {

    private static final long serialVersionUID = -5767848547571122955L;
}
