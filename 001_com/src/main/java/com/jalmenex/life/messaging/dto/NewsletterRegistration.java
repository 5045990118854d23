package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Registration of a participant for a newsletter.
 */
public class NewsletterRegistration implements Serializable {

    private static final long serialVersionUID = -1950269247486546538L;
}
