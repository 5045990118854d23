package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Event of a sent SMS.
 */
public class SmsEvent implements Serializable {

    private static final long serialVersionUID = 6226803722356283513L;
}
