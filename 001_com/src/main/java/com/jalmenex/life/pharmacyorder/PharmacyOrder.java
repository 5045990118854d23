package com.jalmenex.life.pharmacyorder;

import com.jalmenex.life.client.data.Encryptable;

import java.util.List;

/**
 * Decrypted pharmacy order.
 */
public class PharmacyOrder extends Encryptable {

    private static final long serialVersionUID = -1329552022935254192L;

    private List<String> allergies;
    private List<String> warnings;

    public List<String> getAllergies() {
        return allergies;
    }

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
