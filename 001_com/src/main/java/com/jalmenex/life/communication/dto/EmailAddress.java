package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Email address with the name of its owner.
 */
public class EmailAddress implements Serializable {

    private static final long serialVersionUID = -583836991256838251L;
}
