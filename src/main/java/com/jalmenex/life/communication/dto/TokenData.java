package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Data stored under a token.
 */
public class TokenData implements Serializable {

    private static final long serialVersionUID = 8553212322805051434L;
}
