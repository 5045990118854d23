package com.jalmenex.life.dialog.dto;

public enum MessageType {
    /* Simple text message */
    TEXT,

    BILLING,
    ORDER,
    COMPLIANCE
}
