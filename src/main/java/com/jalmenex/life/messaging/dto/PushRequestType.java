package com.jalmenex.life.messaging.dto;

/**
 * Type of a push request.
 */
public enum PushRequestType {
    PING, REMOTE_COMMAND, GET_APPOINTMENTS, BOOK_APPOINTMENT, CANCEL_APPOINTMENT, ADJUST_APPOINTMENT,
    GET_EBOOKING_CONFIGURATION, GET_EBOOKING_PROPOSALS
}
