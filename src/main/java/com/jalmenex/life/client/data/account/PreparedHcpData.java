/*
 * Holds the identifiers and personal data of a registered health care professional as a mutable,
 * serializable bean. Each field starts null and changes only through its setter, with no
 * validation.
 */
package com.jalmenex.life.client.data.account;

import com.jalmenex.life.shared.cdm.Person;

import java.io.Serializable;

/**
 * Data of a newly registered health care professional.
 */
public class PreparedHcpData implements Serializable {

    private static final long serialVersionUID = -858067720706412687L;

    private String cgmUid;
    private String cgmNumber;
    /**
     * Stored by reference, so the getter hands back the same Person object and a caller's changes
     * show here.
     */
    private Person personalData;

    public String getCgmUid() {
        return cgmUid;
    }

    public void setCgmUid(String cgmUid) {
        this.cgmUid = cgmUid;
    }

    public String getCgmNumber() {
        return cgmNumber;
    }

    public void setCgmNumber(String cgmNumber) {
        this.cgmNumber = cgmNumber;
    }

    public Person getPersonalData() {
        return personalData;
    }

    public void setPersonalData(Person personalData) {
        this.personalData = personalData;
    }
}
