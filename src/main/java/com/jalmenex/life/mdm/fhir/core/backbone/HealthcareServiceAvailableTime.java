/*
 * Holds one availability slot of a healthcare service: the weekdays it covers, an all-day flag,
 * and opening and closing times kept as raw strings. Each value field has an underscore-prefixed
 * Element companion, and Jackson's getter naming turns get_allDay into the JSON property
 * "_allDay", so a primitive and its extra data sit side by side as in FHIR JSON. The nested
 * DaysOfWeek enum converts the lowercase day codes to constants and back during JSON binding.
 * Nothing links the fields: setting allDay does not clear or check the times, and the start time
 * is never compared with the end time.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * The opening and closing times of organisation's healthcare service.
 * 
 */
public class HealthcareServiceAvailableTime extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 865004813L;

    /**
     * Mirrors the tail of the package path followed by the class name.
     */
    public static final String TYPE_NAME = "/fhir/core/backbone/HealthcareServiceAvailableTime";

    /**
     * Indicates which days of the week are available between the start and end Times.
     * 
     */
    private List<DaysOfWeek> daysOfWeek;

    /**
     * Indicates which days of the week are available between the start and end Times.
     * 
     */
    private List<com.jalmenex.life.mdm.fhir.core.Element> _daysOfWeek;

    /**
     * Is this always available? (hence times are irrelevant) e.g. 24 hour service.
     * 
     */
    private Boolean allDay;

    /**
     * Is this always available? (hence times are irrelevant) e.g. 24 hour service.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _allDay;

    /**
     * The opening time of day (local time zone of the healthcare service provider). Note: If the time zone is not specified, the times should always be assumed to be local to the HealthcareService.
     * 
     */
    private String availableStartTime;

    /**
     * The opening time of day (local time zone of the healthcare service provider). Note: If the time zone is not specified, the times should always be assumed to be local to the HealthcareService.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _availableStartTime;

    /**
     * The closing time of day (local time zone of the healthcare service provider). Note: If the time zone is not specified, the times should always be assumed to be local to the HealthcareService.
     * 
     */
    private String availableEndTime;

    /**
     * The closing time of day (local time zone of the healthcare service provider). Note: If the time zone is not specified, the times should always be assumed to be local to the HealthcareService.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _availableEndTime;

    public List<DaysOfWeek> getDaysOfWeek() {
        return daysOfWeek;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * through getDaysOfWeek; null is stored as is.
     */
    public void setDaysOfWeek(List<DaysOfWeek> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public List<com.jalmenex.life.mdm.fhir.core.Element> get_daysOfWeek() {
        return _daysOfWeek;
    }

    /**
     * The Element list is meant to line up by index with daysOfWeek, as repeating primitives do in
     * FHIR JSON, but nothing here checks that both lists have the same length or order.
     */
    public void set_daysOfWeek(List<com.jalmenex.life.mdm.fhir.core.Element> _daysOfWeek) {
        this._daysOfWeek = _daysOfWeek;
    }

    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_allDay() {
        return _allDay;
    }

    public void set_allDay(com.jalmenex.life.mdm.fhir.core.Element _allDay) {
        this._allDay = _allDay;
    }

    public String getAvailableStartTime() {
        return availableStartTime;
    }

    /**
     * The time text is stored without parsing or format checks, so any string, including an empty
     * one, is accepted.
     */
    public void setAvailableStartTime(String availableStartTime) {
        this.availableStartTime = availableStartTime;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_availableStartTime() {
        return _availableStartTime;
    }

    public void set_availableStartTime(com.jalmenex.life.mdm.fhir.core.Element _availableStartTime) {
        this._availableStartTime = _availableStartTime;
    }

    public String getAvailableEndTime() {
        return availableEndTime;
    }

    public void setAvailableEndTime(String availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_availableEndTime() {
        return _availableEndTime;
    }

    public void set_availableEndTime(com.jalmenex.life.mdm.fhir.core.Element _availableEndTime) {
        this._availableEndTime = _availableEndTime;
    }

    /**
     * The constant names differ from their JSON codes, so Enum.valueOf("mon") would fail and
     * binding must go through fromValue.
     */
    public enum DaysOfWeek {

        VALUE_MON("mon"),
        VALUE_TUE("tue"),
        VALUE_WED("wed"),
        VALUE_THU("thu"),
        VALUE_FRI("fri"),
        VALUE_SAT("sat"),
        VALUE_SUN("sun");
        private final String value;

        private DaysOfWeek(String value) {
            this.value = value;
        }

        /**
         * Jackson writes each constant as its code, so VALUE_WED is written as "wed".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static DaysOfWeek fromValue(String value) {
            // Does a linear, case-sensitive scan of all seven constants: "tue" returns VALUE_TUE,
            // while "Tue" matches nothing.
            for (DaysOfWeek obj : DaysOfWeek.values()) {
                if (obj.value().equals(value)) {
                    return obj;
                }
            }
            // Reached for any unmatched input, including null, because equals(null) is false for
            // every code, so null yields the message "Unknown enum constant null".
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }
}
