/*
 * Patient recall record that extends Encryptable. It carries an id, a note, the recall definition,
 * a due date and a list of target strings. The note, definition, due date and targets are
 * annotated with ValueAlias and the id is not. Fields are set and read through plain accessors
 * with no checks.
 */
package com.jalmenex.life.recall.model;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.recall.dto.RecallDefinition;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Decrypted recall of a patient.
 */
public class RecallRecord extends Encryptable {

    private static final long serialVersionUID = 122503437919521122L;

    private String id;
    @ValueAlias
    private String note;
    @ValueAlias
    private RecallDefinition definition;
    /**
     * A Joda LocalDate, so the due date is a calendar day with no time of day or time zone.
     */
    @ValueAlias
    private LocalDate dueDate;
    /**
     * Stored by reference, so order and duplicates are kept exactly as the caller supplied them.
     */
    @ValueAlias
    private List<String> targets;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public RecallDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(RecallDefinition definition) {
        this.definition = definition;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    public List<String> getTargets() {
        return targets;
    }

    public void setTargets(List<String> targets) {
        this.targets = targets;
    }
}
