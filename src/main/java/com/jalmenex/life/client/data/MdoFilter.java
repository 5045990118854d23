/*
 * Gathers optional MDO criteria (types, a date range, owner, creator, submission, a transitive
 * flag, ids and per-id versions) in a mutable serializable bean. Each field is stored and returned
 * as given, so an unset criterion stays null and nothing here rejects combinations such as from
 * after until.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Filter for MDOs of the medical record.
 */
public class MdoFilter implements Serializable {

    private static final long serialVersionUID = 2459193056833027571L;

    private String[] types;
    /**
     * Joda LocalDate has no time of day or zone, so these bounds are plain calendar dates.
     */
    private LocalDate from;
    private LocalDate until;
    private String owner;
    private String creator;
    private String submission;
    /**
     * Boxed, so it can be null as well as true or false; unboxing null throws
     * NullPointerException.
     */
    private Boolean transitive;
    private Collection<String> mdoIds;
    /**
     * Values are boxed and may be null; serializing the filter needs serializable implementations
     * of this map and of mdoIds.
     */
    private Map<String, Integer> mdoIdToVersion;

    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public LocalDate getFrom() {
        return from;
    }

    public void setFrom(LocalDate from) {
        this.from = from;
    }

    public LocalDate getUntil() {
        return until;
    }

    public void setUntil(LocalDate until) {
        this.until = until;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSubmission() {
        return submission;
    }

    public void setSubmission(String submission) {
        this.submission = submission;
    }

    public Boolean getTransitive() {
        return transitive;
    }

    public void setTransitive(Boolean transitive) {
        this.transitive = transitive;
    }

    public Collection<String> getMdoIds() {
        return mdoIds;
    }

    public void setMdoIds(Collection<String> mdoIds) {
        this.mdoIds = mdoIds;
    }

    public Map<String, Integer> getMdoIdToVersion() {
        return mdoIdToVersion;
    }

    public void setMdoIdToVersion(Map<String, Integer> mdoIdToVersion) {
        this.mdoIdToVersion = mdoIdToVersion;
    }
}
