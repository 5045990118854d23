/*
 * Groups the health data of one insured person, referenced by insuredPersonId, into collections of
 * policies, premium refunds and retentions, next to the usual record metadata. It extends
 * Encryptable; the three collections carry ValueAlias, while the id, version, timestamps and ids
 * do not. All fields are nullable and set only through plain setters.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import java.util.Collection;

import org.joda.time.DateTime;

public class InsuredHealthData extends Encryptable {

    private static final long serialVersionUID = -3256882116518616280L;

    private String id;
    /**
     * Boxed, so null until a version is assigned.
     */
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;
    /**
     * Plain String with no ValueAlias, unlike the same field in InsuredPerson and Retention, where
     * it is annotated.
     */
    private String insuredPersonId;
    /**
     * The collections are stored and returned by reference. A null collection and an empty one are
     * distinct values here, so callers that iterate them must check for null.
     */
    @ValueAlias
    private Collection<Policy> policies;
    @ValueAlias
    private Collection<PremiumRefund> premiumRefunds;
    @ValueAlias
    private Collection<Retention> retentions;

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

    public Collection<Policy> getPolicies() {
        return policies;
    }

    public void setPolicies(Collection<Policy> policies) {
        this.policies = policies;
    }

    public Collection<PremiumRefund> getPremiumRefunds() {
        return premiumRefunds;
    }

    public void setPremiumRefunds(Collection<PremiumRefund> premiumRefunds) {
        this.premiumRefunds = premiumRefunds;
    }

    public Collection<Retention> getRetentions() {
        return retentions;
    }

    public void setRetentions(Collection<Retention> retentions) {
        this.retentions = retentions;
    }
}
