/*
 * Insurance policy record with plain bookkeeping fields, an insured person id and a validity
 * start, plus @ValueAlias-annotated coverage data: direct-payment and aid flags, the aid agency,
 * tariffs and contract identifiers. Accessors only store and return references, and the encryption
 * key comes from Encryptable.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import java.util.Collection;

import org.joda.time.DateTime;

public class Policy extends Encryptable {

    private static final long serialVersionUID = -1991602015559649231L;

    private String id;
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;

    private String insuredPersonId;

    /**
     * Start of validity as a Joda DateTime with time and zone; the class keeps no matching end
     * date.
     */
    private DateTime validFrom;

    /**
     * Wrapper Boolean flags that are null until set; unboxing an unset flag into a boolean throws
     * NullPointerException.
     */
    @ValueAlias
    private Boolean directPayment;
    /**
     * The tariff collection is kept by reference, so adding to the caller's collection changes
     * this policy as well.
     */
    @ValueAlias
    private Collection<Tariff> tariffs;
    @ValueAlias
    private Boolean eligibleForAid;
    @ValueAlias
    private String aidAgency;
    @ValueAlias
    private Collection<String> contractIdentifier;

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

    public Boolean getDirectPayment() {
        return directPayment;
    }

    public void setDirectPayment(Boolean directPayment) {
        this.directPayment = directPayment;
    }

    public Collection<Tariff> getTariffs() {
        return tariffs;
    }

    public void setTariffs(Collection<Tariff> tariffs) {
        this.tariffs = tariffs;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(DateTime validFrom) {
        this.validFrom = validFrom;
    }

    public Boolean getEligibleForAid() {
        return eligibleForAid;
    }

    public void setEligibleForAid(Boolean eligibleForAid) {
        this.eligibleForAid = eligibleForAid;
    }

    public String getAidAgency() {
        return aidAgency;
    }

    public void setAidAgency(String aidAgency) {
        this.aidAgency = aidAgency;
    }

    /**
     * Returns the stored collection itself, not a copy, so callers share it with this policy.
     */
    public Collection<String> getContractIdentifier() {
        return contractIdentifier;
    }

    public void setContractIdentifiers(Collection<String> contractIdentifier) {
        this.contractIdentifier = contractIdentifier;
    }
}
