package com.jalmenex.life.participant.dto;

import java.io.Serializable;

/**
 * Class the returns the info when a new Identification process for a patient is started.
 * It includes the URL the frontend must be redirected to.
 */
public class IdentificationStartedResult implements Serializable {
	
	
	private static final long serialVersionUID = -5252463597903284825L;

	/**
	 * URL, where the frontend must redirect to in order to start the identification process.
	 */
	private String url; 
	
	/**
	 * ID that can be used in a succesive status request.
	 */
	private String identId;

	
	public void setUrl(String identUrl) {
		this.url = identUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setIdentId(String identId) {
		this.identId = identId;
	}

	public String getIdentId() {
		return identId;
	}

}
