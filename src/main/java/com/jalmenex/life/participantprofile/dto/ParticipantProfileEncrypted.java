/*
 * Serializable class holding nothing beyond its serialization version number.
 */
package com.jalmenex.life.participantprofile.dto;

import java.io.Serializable;

public class ParticipantProfileEncrypted implements Serializable {

    private static final long serialVersionUID = 575549580687992257L;
}
