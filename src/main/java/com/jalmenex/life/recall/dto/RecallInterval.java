/*
 * Describes one recall step as an amount of a Period unit, with an optional description and a
 * reminder given by its own offset amount, offset unit and channel string; it is a plain
 * serializable bean.
 */
package com.jalmenex.life.recall.dto;

import com.jalmenex.life.shared.cdm.Period;

import java.io.Serializable;

public class RecallInterval implements Serializable {

    private static final long serialVersionUID = 2581848822840767436L;

    /**
     * Count of unit; as an int it is 0 when never set, and no range check is applied.
     */
    private int value;
    private Period unit;

    private String description;

    /**
     * Paired with reminderOffsetUnit, as value is paired with unit.
     */
    private int reminderOffsetValue;
    private Period reminderOffsetUnit;
    private String channel;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Period getUnit() {
        return unit;
    }

    public void setUnit(Period unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReminderOffsetValue() {
        return reminderOffsetValue;
    }

    public void setReminderOffsetValue(int reminderOffsetValue) {
        this.reminderOffsetValue = reminderOffsetValue;
    }

    public Period getReminderOffsetUnit() {
        return reminderOffsetUnit;
    }

    public void setReminderOffsetUnit(Period reminderOffsetUnit) {
        this.reminderOffsetUnit = reminderOffsetUnit;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

}
