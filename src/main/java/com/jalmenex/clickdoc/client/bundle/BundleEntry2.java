/*
 * Maps one Bundle element as XmlBundleParser reads it. PrescriptionMapper uses only the timestamp
 * and the untyped entry list; the id, meta, identifier and type fields are typed as Object and
 * marked for Jackson to ignore.
 */
package com.jalmenex.clickdoc.client.bundle;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class BundleEntry2 {

    @JacksonXmlProperty(localName = "id")
    @JsonIgnore
    private Object entryId;
    @JacksonXmlProperty(localName = "meta")
    @JsonIgnore
    private Object meta;
    @JacksonXmlProperty(localName = "identifier")
    @JsonIgnore
    private Object identifier;
    @JacksonXmlProperty(localName = "type")
    @JsonIgnore
    private Object type;
    /**
     * Read from the timestamp child element, whose value attribute holds the text that
     * PrescriptionMapper turns into the prescription date.
     */
    @JacksonXmlProperty(localName = "timestamp")
    private Timestamp timestamp;
    /**
     * Each repeated entry child, with no wrapper, is bound untyped; PrescriptionMapper expects
     * every item to be a Map keyed by child element names and casts it to Map.
     */
    @JacksonXmlProperty(localName = "entry")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<Object> entries;

    public Object getEntryId() {
        return entryId;
    }

    public void setEntryId(final Object entryId) {
        this.entryId = entryId;
    }

    public Object getMeta() {
        return meta;
    }

    public void setMeta(final Object meta) {
        this.meta = meta;
    }

    public Object getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final Object identifier) {
        this.identifier = identifier;
    }

    public Object getType() {
        return type;
    }

    public void setType(final Object type) {
        this.type = type;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public List<Object> getEntries() {
        return entries;
    }

    public void setEntries(final List<Object> entries) {
        this.entries = entries;
    }
}
