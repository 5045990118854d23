/*
 * Holds an MDO's name, type, description, date and tags in a mutable serializable bean; each
 * setter keeps the given reference and each getter returns it.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

/**
 * Decrypted meta data of an MDO.
 */
public class MetaData implements Serializable {

    private static final long serialVersionUID = 1367252385497040061L;

    private String name;
    private String type;
    private String description;
    private DateTime date;
    /**
     * The tag collection is kept as passed, so later changes by the caller show up here, and
     * serializing requires a serializable collection.
     */
    private Collection<String> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Collection<String> getTags() {
        return tags;
    }

    public void setTags(Collection<String> tags) {
        this.tags = tags;
    }
}
