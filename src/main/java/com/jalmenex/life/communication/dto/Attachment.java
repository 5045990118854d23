/*
 * Holds no fields; only the serial version identifier is declared.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Attachment of an email.
 */
public class Attachment implements Serializable {

    private static final long serialVersionUID = 7845829191396172L;
}
