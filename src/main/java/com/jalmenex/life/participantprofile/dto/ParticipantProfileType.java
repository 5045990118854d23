/*
 * Enumerates participant profile kinds, each declared with a fixed flag telling whether it stores
 * app specific data; of these constants, only APP_SETTINGS sets that flag true.
 */
package com.jalmenex.life.participantprofile.dto;

public enum ParticipantProfileType {
    UNKNOWN(false),

    EC_PREMULTIPLICATION(false),

    V2_POINTER(false),

    V2_KEY(false),

    VX_CARD_ACTIVATION_CODE(false),

    PREFILLED_CONTACTLIST(false),

    APP_SETTINGS(true);

    private final boolean appSpecific;

    /**
     * @param appSpecific true if the profile type is used to store app specific data.
     */
    private ParticipantProfileType(boolean appSpecific) {
        this.appSpecific = appSpecific;
    }

    /**
     * Returns the flag this constant was declared with; it never changes after construction.
     */
    public boolean isAppSpecific() {
        return this.appSpecific;
    }
}
