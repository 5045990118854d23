package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public final class IdentificationStartedResult implements Serializable {
	private static final long serialVersionUID = -5252463597903284825L;

	private String jumpUrl;

	/**
	 * Constructor for Deserialization.
	 */
	public IdentificationStartedResult() {
	}

	/**
	 * Constructor.
	 * @param jumpUrl see {@link #getJumpUrl()}
	 */
	public IdentificationStartedResult(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
    /**
     * Construct {@link IdentificationStartedResult} for a started case.
     *
     * @param jumpUrl URL to jump to at the identification provider
     * @return {@link IdentificationStartedResult} for a started case.
     */
    public static IdentificationStartedResult caseWasStarted(String jumpUrl) {
        return new IdentificationStartedResult(jumpUrl);
    }

    public static IdentificationStartedResult startingCaseFailed() {
        return new IdentificationStartedResult("");
    }

}
