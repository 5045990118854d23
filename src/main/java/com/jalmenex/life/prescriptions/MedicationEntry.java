/*
 * Extends Encryptable with one medication entry: an id, a CodedEntry code, several descriptive
 * strings and a Joda LocalDate. Each field is a plain property without checks; PrescriptionRequest
 * holds a list of these entries.
 */
package com.jalmenex.life.prescriptions;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.mdm.core.CodedEntry;

import org.joda.time.LocalDate;

/**
 * Decrypted orderable drug.
 */
public class MedicationEntry extends Encryptable {

    private static final long serialVersionUID = 272540877683663023L;

    private String id;
    /**
     * Coded value kept apart from the free-text name below; both can be set, and nothing checks
     * that they agree.
     */
    private CodedEntry code;
    private String name;
    private String dosage;
    private String dosageForm;
    /**
     * Producer and creator are separate free-text strings; setting one never changes the other.
     */
    private String producer;
    private String creator;
    /**
     * Joda LocalDate holds a calendar date with no time or zone, so no time zone conversion
     * applies when it is set or read.
     */
    private LocalDate date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CodedEntry getCode() {
        return code;
    }

    public void setCode(CodedEntry code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }
}
