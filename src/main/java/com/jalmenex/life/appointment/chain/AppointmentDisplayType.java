package com.jalmenex.life.appointment.chain;

public enum AppointmentDisplayType {
PATIENT_APPOINTMENT_DISPLAY,
CHAINED_APPOINTMENTS_DISPLAY,
AD_HOC_APPOINTMENT_DISPLAY,
AD_HOC_APPOINTMENT_SHORT,
LOG_IN_APPOINTMENT_DISPLAY;

    public static AppointmentDisplayType[] getAll() {
        return values().clone();
    }
    
    /**
     * Returns enum value with name == strName, without any case conversion of the input string.
     */
    public static AppointmentDisplayType fromName(String strName) {
        return Enum.valueOf(AppointmentDisplayType.class, strName);
    }

}
