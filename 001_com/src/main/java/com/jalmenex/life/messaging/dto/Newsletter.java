package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Newsletter a participant can register for.
 */
public class Newsletter implements Serializable {

    private static final long serialVersionUID = -8701735052449156536L;
}
