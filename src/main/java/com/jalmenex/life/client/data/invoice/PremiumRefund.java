/*
 * Yearly premium refund record for one insured person, with plain bookkeeping fields plus
 * insuredPersonId and year, and @ValueAlias-annotated figures: tariff, refund total, overall
 * total, paid status, calculation year and two refresh timestamps. Accessors only store and return
 * references, and the encryption key is inherited from Encryptable.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.core.MonetaryAmount;

import org.joda.time.DateTime;

public class PremiumRefund extends Encryptable {

    private static final long serialVersionUID = -614039387406823335L;

    private String id;
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;

    private String insuredPersonId;
    /**
     * year is a plain field while calculationYear is annotated; both are Integer and set
     * separately, so they may differ and either may be null.
     */
    private Integer year;

    /**
     * The tariff here is a plain String, unlike the collection of Tariff objects held by Policy.
     */
    @ValueAlias
    private String tariff;
    /**
     * totalRefundAmount and total are independent MonetaryAmount values, and neither is derived
     * from the other here.
     */
    @ValueAlias
    private MonetaryAmount totalRefundAmount;
    @ValueAlias
    private MonetaryAmount total;
    /**
     * Wrapper Boolean that is null until set, so a null must be handled before unboxing it to
     * boolean.
     */
    @ValueAlias
    private Boolean statusPaid;
    @ValueAlias
    private Integer calculationYear;
    /**
     * The two refresh timestamps are DateTime values set independently, and no ordering between
     * them is checked.
     */
    @ValueAlias
    private DateTime lastRefresh;
    @ValueAlias
    private DateTime calculationRefresh;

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

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public MonetaryAmount getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(MonetaryAmount totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public MonetaryAmount getTotal() {
        return total;
    }

    public void setTotal(MonetaryAmount total) {
        this.total = total;
    }

    public Boolean getStatusPaid() {
        return statusPaid;
    }

    public void setStatusPaid(Boolean statusPaid) {
        this.statusPaid = statusPaid;
    }

    public Integer getCalculationYear() {
        return calculationYear;
    }

    public void setCalculationYear(Integer calculationYear) {
        this.calculationYear = calculationYear;
    }

    public DateTime getLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(DateTime lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    public DateTime getCalculationRefresh() {
        return calculationRefresh;
    }

    public void setCalculationRefresh(DateTime calculationRefresh) {
        this.calculationRefresh = calculationRefresh;
    }
}
