/*
 * DeveloperException subtype with no added state; its constructor forwards the given message to
 * the superclass constructor.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.DeveloperException;

public class OnboardingInvitationTokenExpiredException extends DeveloperException {

    private static final long serialVersionUID = -3091301874513946939L;

    public OnboardingInvitationTokenExpiredException(String message) {
        super(message);
    }
}
