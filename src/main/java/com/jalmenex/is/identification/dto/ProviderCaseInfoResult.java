package com.jalmenex.is.identification.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Represents information about cases from identification providers.
 */
public class ProviderCaseInfoResult implements Serializable {
    private static final long serialVersionUID = -8231760404700764339L;
    private List<ProviderInformation> providerInformations;

    /**
     * Create a {@link ProviderCaseInfoResult} with all possible information about a {@link
     * ProviderCaseInfoResult}.
     *
     * @param providerInformations all possible information about a {@link ProviderCaseInfoResult}
     */
    public static ProviderCaseInfoResult create(List<ProviderInformation> providerInformations) {
        return new ProviderCaseInfoResult(providerInformations);
    }

    public ProviderCaseInfoResult() {
    }

    public ProviderCaseInfoResult(List<ProviderInformation> providerInformations) {
        this.providerInformations = providerInformations;
    }

    /**
     * Returns the {@link ProviderCaseInfoResult} serial version UID.
     *
     * @return the {@link ProviderCaseInfoResult} serial version UID
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns a list of provider information.
     *
     * @return a list of provider information
     */
    public List<ProviderInformation> getProviderInformations() {
        return providerInformations;
    }

    /**
     * Sets a list of providers with their information.
     *
     * @param providerInformations a list of provider information
     */
    public void setProviderInformations(List<ProviderInformation> providerInformations) {
        this.providerInformations = providerInformations;
    }
}
