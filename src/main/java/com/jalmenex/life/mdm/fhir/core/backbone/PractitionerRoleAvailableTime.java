/*
 * Describes when a practitioner role is available: a list of weekdays, an all-day flag, and start
 * and end times kept as plain strings. Weekdays use the DaysOfWeek enum, which Jackson writes and
 * reads as three-letter lowercase codes. Every value field has an underscore-named Element
 * companion, and the weekday list has a list of them. No field is checked against another, so a
 * start after the end, or allDay true with times set, is accepted.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class PractitionerRoleAvailableTime extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/PractitionerRoleAvailableTime";
    private static final long serialVersionUID = 636370695L;
    /**
     * 执业者可用的星期几
     */
    private List<DaysOfWeek> daysOfWeek;
    /**
     * Per the FHIR JSON pattern for repeated primitives, entry i here pairs with entry i of
     * daysOfWeek. Keep both lists the same length and order when editing either.
     */
    private List<Element> _daysOfWeek;
    /**
     * 是否全天可用
     */
    private Boolean allDay;
    private Element _allDay;
    /**
     * 此时开始可用。使用24小时时钟，例如下午2:30写成14:30:00
     * 时间以字符串保存
     */
    private String availableStartTime;
    private Element _availableStartTime;
    /**
     * 在此时间之前可用。使用24小时时钟，例如下午2:30写成14:30:00
     */
    private String availableEndTime;
    private Element _availableEndTime;

    public List<DaysOfWeek> getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(List<DaysOfWeek> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public List<Element> get_daysOfWeek() {
        return _daysOfWeek;
    }

    public void set_daysOfWeek(List<Element> _daysOfWeek) {
        this._daysOfWeek = _daysOfWeek;
    }

    /**
     * This is a boxed Boolean, so null means not stated, which is distinct from false.
     */
    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public Element get_allDay() {
        return _allDay;
    }

    public void set_allDay(Element _allDay) {
        this._allDay = _allDay;
    }

    public String getAvailableStartTime() {
        return availableStartTime;
    }

    /**
     * Stored without parsing, so a value like "2:30 pm" is kept as given rather than rejected.
     */
    public void setAvailableStartTime(String availableStartTime) {
        this.availableStartTime = availableStartTime;
    }

    public Element get_availableStartTime() {
        return _availableStartTime;
    }

    public void set_availableStartTime(Element _availableStartTime) {
        this._availableStartTime = _availableStartTime;
    }

    public String getAvailableEndTime() {
        return availableEndTime;
    }

    public void setAvailableEndTime(String availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    public Element get_availableEndTime() {
        return _availableEndTime;
    }

    public void set_availableEndTime(Element _availableEndTime) {
        this._availableEndTime = _availableEndTime;
    }

    public enum DaysOfWeek {
        VALUE_MON("mon"),
        VALUE_TUE("tue"),
        VALUE_WED("wed"),
        VALUE_THU("thu"),
        VALUE_FRI("fri"),
        VALUE_SAT("sat"),
        VALUE_SUN("sun");

        private final String value;

        DaysOfWeek(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Matches the lowercase code exactly: "mon" gives VALUE_MON, while "Mon", "monday" or null
         * throws IllegalArgumentException.
         */
        @JsonCreator
        public static DaysOfWeek fromValue(String v) {
            for (DaysOfWeek c: DaysOfWeek.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

}
