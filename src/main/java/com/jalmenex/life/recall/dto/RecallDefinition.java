/*
 * Holds a named recall definition: a description, a start-date label, an interval type and an
 * ordered list of intervals, carried as a versioned bean with plain accessors and no checks.
 */
package com.jalmenex.life.recall.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import java.util.List;

public class RecallDefinition extends VersionedObject {

    private static final long serialVersionUID = -4564254523040631827L;

    private String name;
    private String description;
    private String startDateLabel;

    /**
     * Tells how the intervals list is to be read; nothing here ties its value to the list's
     * contents.
     */
    private RecallIntervalType intervalType;
    private List<RecallInterval> intervals;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDateLabel() {
        return startDateLabel;
    }

    public void setStartDateLabel(String startDateLabel) {
        this.startDateLabel = startDateLabel;
    }

    public RecallIntervalType getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(RecallIntervalType intervalType) {
        this.intervalType = intervalType;
    }

    public List<RecallInterval> getIntervals() {
        return intervals;
    }

    /**
     * Stores the given list reference itself, so later changes made by the caller show through;
     * null is accepted.
     */
    public void setIntervals(List<RecallInterval> intervals) {
        this.intervals = intervals;
    }

}
