package com.jalmenex.is.identification.dto;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

/**
 * Represents Provider Information about a case.
 */
public class ProviderInformation implements Serializable {

    private static final long serialVersionUID = 4936152733292343216L;

    private String identificationProvider;

    private String status;

    private String caseId;

    private String jumpUrl;

    private int prio;

    private LocalDateTime lastModified;


    /**
     * Default constructor of the provider info.
     */
    public ProviderInformation() {
        super();
    }

    /**
     * Constructor configuring all fields at once.
     *
     * @param identificationProvider the ID of the identification provider
     * @param status                 the status of the case at the identification provider
     * @param caseId                 the ID of the case at the identification provider
     * @param jumpUrl                the jump URL of the case at the identification provider
     * @param prio                   the priority for this identification provider
     * @param lastModified           the timestamp of the last modification of the case for this identification provider
     */
    public ProviderInformation(final String identificationProvider,
                               final String status,
                               final String caseId,
                               final String jumpUrl,
                               final int prio,
                               final LocalDateTime lastModified
    ) {
        super();
        this.identificationProvider = identificationProvider;
        this.status = status;
        this.caseId = caseId;
        this.jumpUrl = jumpUrl;
        this.prio = prio;
        this.lastModified = lastModified;
    }

    /**
     * Create a provider info instance configuring all fields at once.
     *
     * @param identificationProvider the ID of the identification provider
     * @param status                 the status of the case at the identification provider
     * @param caseId                 the ID of the case at the identification provider
     * @param jumpUrl                the jump URL of the case at the identification provider
     * @param prio                   the priority for this identification provider
     * @param lastModified           the timestamp of the last modification of the case for this identification
     *                               provider
     * @return a provider info instance
     */
    public static ProviderInformation create(final String identificationProvider,
                                             final String status,
                                             final String caseId,
                                             final String jumpUrl,
                                             final int prio,
                                             final LocalDateTime lastModified
    ) {
        return new ProviderInformation(identificationProvider, status, caseId, jumpUrl, prio, lastModified);
    }

    public void addStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the provider information serial version UID.
     *
     * @return the provider information serial version UID
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the identification provider's ID.
     *
     * @return the identification provider's ID
     */
    public String getIdentificationProvider() {
        return identificationProvider;
    }

    /**
     * Returns the status of the case at the identification provider.
     *
     * @return the status of the case at the identification provider
     */
    public String getStatus() {
        return status;
    }

    /**
     * Returns the ID of a case at the identification provider.
     *
     * @return the ID of a case at the identification provider
     */
    public String getCaseId() {
        return caseId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns the priority for this identification provider.
     *
     * @return the priority for this identification provider
     */
    public int getPrio() {
        return prio;
    }

    /**
     * Returns the timestamp of the last modification of the case for this identification provider.
     *
     * @return the timestamp of the last modification of the case for this identification provider
     */
    public LocalDateTime getLastModified() {
        return lastModified;
    }

    /**
     * Sets the ID of an identification provider.
     *
     * @param identificationProvider the identification provider's ID
     */
    public void setIdentificationProvider(final String identificationProvider) {
        this.identificationProvider = identificationProvider;
    }

    /**
     * Sets the status of the case at the identification provider.
     *
     * @param status the status of the case at the identification provider
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Sets the ID of a case at the specified identification provider.
     *
     * @param caseId the case ID
     */
    public void setCaseId(final String caseId) {
        this.caseId = caseId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Sets the priority of the specified identification provider.
     *
     * @param prio the priority for this identification provider
     */
    public void setPrio(final int prio) {
        this.prio = prio;
    }

    /**
     * Sets a timestamp of the latest modification of the case for this identification provider.
     *
     * @param lastModified the timestamp of the last modification of the case for this identification provider
     */
    public void setLastModified(final LocalDateTime lastModified) {
        this.lastModified = lastModified;
    }
}
