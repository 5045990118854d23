/*
 * Serializable value object for bank details, made of four plain strings with no format checks, so
 * each value, null included, is stored exactly as given.
 */
package com.jalmenex.life.client.data.invoice;

import java.io.Serializable;

public class BankingAccount implements Serializable {

    /**
     * Serialization id; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1161124153055890452L;

    private String bankName;
    private String internationalBankAccountNumber; //IBAN
    private String bankIdentifierCode; //BIC
    private String owner;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getInternationalBankAccountNumber() {
        return internationalBankAccountNumber;
    }

    public void setInternationalBankAccountNumber(String internationalBankAccountNumber) {
        this.internationalBankAccountNumber = internationalBankAccountNumber;
    }

    public String getBankIdentifierCode() {
        return bankIdentifierCode;
    }

    public void setBankIdentifierCode(String bankIdentifierCode) {
        this.bankIdentifierCode = bankIdentifierCode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
