/*
 * Extends Encryptable with an order id, an external order id, a PharmacyOrderStatus and two string
 * lists; only the two lists carry the ValueAlias annotation.
 */
package com.jalmenex.life.pharmacyorder;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderStatus;

import java.util.List;

/**
 * Decrypted pharmacy order.
 */
public class PharmacyOrder extends Encryptable {

    private static final long serialVersionUID = -1329552022935254192L;

    private String id;
    private String externalOrderId;
    private PharmacyOrderStatus orderStatus;
    /**
     * Annotated with ValueAlias, as warnings is; the id, external id and status fields are not.
     */
    @ValueAlias
    private List<String> allergies;
    @ValueAlias
    private List<String> warnings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public PharmacyOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(PharmacyOrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<String> getAllergies() {
        return allergies;
    }

    /**
     * Stores the given list reference as is, null included; the same list object is returned by
     * getAllergies.
     */
    public void setAllergies(List<String> allergies) {
        this.allergies = allergies;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
}
