/*
 * Bundles one MDO's identifiers, version, owner and creator, descriptive fields, key bytes and a
 * value of the caller's type T into a mutable serializable bean. Every accessor passes the stored
 * reference straight through, so the object holds whatever the caller last set and keeps no
 * invariant between fields, for example between size and the value.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

/**
 * A decrypted medical data object (MDO) with its symmetric key and its typed or untyped value.
 *
 * @param <T> type of the value
 */
public class MDO<T> implements Serializable {

    /**
     * Changing this id breaks deserialization of instances serialized before the change.
     */
    private static final long serialVersionUID = 1673943573726425132L;

    private String id;
    private String exId;
    /**
     * Boxed so an unset version stays null; comparing or unboxing it needs a null check first.
     */
    private Integer objVersion;
    private String owner;
    private String creator;
    private String type;
    private String name;
    private String description;
    private DateTime date;
    /**
     * Java serialization of this object only succeeds if the concrete collection given here, and
     * the value, are themselves serializable.
     */
    private Collection<String> tags;
    private Integer size;
    /**
     * Stored and returned as the same array, so any holder of the reference can alter the key
     * bytes.
     */
    private byte[] key;
    private T value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
