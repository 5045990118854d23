package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Mail to be sent from a messaging template, with the fillers of its placeholders.
 */
public class MailingObject implements Serializable {

    private static final long serialVersionUID = -2961461653707820061L;
}
