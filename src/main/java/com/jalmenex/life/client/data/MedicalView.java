/*
 * Holds a medical view's id, object version, cgmId, MedicalViewType, label, last records update
 * time and two key arrays in a mutable serializable bean whose accessors store and return each
 * reference unchanged.
 */
package com.jalmenex.life.client.data;

import com.jalmenex.life.medicaldata.dto.MedicalViewType;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * A decrypted medical view: a selection of MDOs of a patient, readable with the symmetric root key of the view.
 */
public class MedicalView implements Serializable {

    /**
     * Changing this id makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 2481888417830128343L;

    private String id;
    private Integer objVersion;
    private String cgmId;
    /**
     * Java serialization of this bean needs MedicalViewType to be serializable as well.
     */
    private MedicalViewType type;
    private String label;
    /**
     * Joda DateTime is immutable, so sharing it through the getter cannot alter this object,
     * unlike the byte arrays below.
     */
    private DateTime recordsUpdatedOn;
    /**
     * Both key arrays are shared, not copied: a caller that clears the array it got back also
     * clears the key held here.
     */
    private byte[] symmetricRootKey;
    private byte[] classificationKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    public String getCgmId() {
        return cgmId;
    }

    public void setCgmId(String cgmId) {
        this.cgmId = cgmId;
    }

    public MedicalViewType getType() {
        return type;
    }

    public void setType(MedicalViewType type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public DateTime getRecordsUpdatedOn() {
        return recordsUpdatedOn;
    }

    public void setRecordsUpdatedOn(DateTime recordsUpdatedOn) {
        this.recordsUpdatedOn = recordsUpdatedOn;
    }

    public byte[] getSymmetricRootKey() {
        return symmetricRootKey;
    }

    public void setSymmetricRootKey(byte[] symmetricRootKey) {
        this.symmetricRootKey = symmetricRootKey;
    }

    public byte[] getClassificationKey() {
        return classificationKey;
    }

    public void setClassificationKey(byte[] classificationKey) {
        this.classificationKey = classificationKey;
    }
}
