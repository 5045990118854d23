package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Notification to be sent at a given time through a channel.
 */
public class Notification implements Serializable {

    private static final long serialVersionUID = 7974815706312964796L;
}
