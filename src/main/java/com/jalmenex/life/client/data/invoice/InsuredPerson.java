/*
 * Links an insured person id to an insurance id, wrapped in the shared record metadata of id,
 * version, creation and modification times, owner and creator. It extends Encryptable, and only
 * the two linked ids carry ValueAlias.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import org.joda.time.DateTime;

public class InsuredPerson extends Encryptable {

    private static final long serialVersionUID = -2175677614873672411L;

    private String id;
    /**
     * Boxed Integer; null until a version is set.
     */
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;
    /**
     * Annotated with ValueAlias here, whereas InsuredHealthData keeps its insuredPersonId
     * unannotated; the two classes treat the same field name differently.
     */
    @ValueAlias
    private String insuredPersonId;
    /**
     * Annotated like the field above, while AccountingStatement holds an insuranceId without the
     * annotation.
     */
    @ValueAlias
    private String insuranceId;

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

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getInsuredPersonId() {
        return insuredPersonId;
    }

    public void setInsuredPersonId(String insuredPersonId) {
        this.insuredPersonId = insuredPersonId;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }
}
