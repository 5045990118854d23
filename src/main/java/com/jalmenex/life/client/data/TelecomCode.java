package com.jalmenex.life.client.data;

/**
 * Codes of the telecom types of a person.
 */
public enum TelecomCode {
    EMAIL,
    PHONE_MOBILE,
    PHONE_OFFICE,
    PHONE_PRIVATE
}
