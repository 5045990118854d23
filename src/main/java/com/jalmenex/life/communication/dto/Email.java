/*
 * Declares no fields, so instances carry no data beyond their type.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Email to be sent.
 */
public class Email implements Serializable {

    private static final long serialVersionUID = 5606273509151289202L;
}
