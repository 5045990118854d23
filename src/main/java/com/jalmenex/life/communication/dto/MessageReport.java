package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Report of a sent message.
 */
public class MessageReport implements Serializable {

    private static final long serialVersionUID = 7085894999983203043L;
}
