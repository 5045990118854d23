/*
 * Has no filter fields; only a serial version identifier is declared.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Filter for SMS events.
 */
public class SmsEventFilter implements Serializable {

    private static final long serialVersionUID = 7970252436378087665L;
}
