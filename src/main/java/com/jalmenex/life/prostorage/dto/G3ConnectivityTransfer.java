/*
 * Mutable holder pairing an untyped payload with an app id and a purpose string; all three start
 * null and change only through the setters.
 */
package com.jalmenex.life.prostorage.dto;

public class G3ConnectivityTransfer {
	/**
	 * Typed as Object, so readers must cast the payload to whatever they expect.
	 */
	private Object transferData;
	private String appId;
	private String purpose;
	
	public Object getTransferData() {
		return transferData;
	}
	
	public void setTransferData(Object transferData) {
		this.transferData = transferData;
	}
	
	public String getAppId() {
		return appId;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public String getPurpose() {
		return purpose;
	}
	
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
}
