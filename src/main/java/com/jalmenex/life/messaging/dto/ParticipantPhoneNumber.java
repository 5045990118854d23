package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Phone number of a participant.
 */
public class ParticipantPhoneNumber implements Serializable {

    private static final long serialVersionUID = -1460573103843411485L;
}
