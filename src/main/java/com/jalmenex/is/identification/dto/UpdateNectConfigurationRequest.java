/*
 * Gathers seven settings into one serializable request object: jump URL, base URL, mock type, mock
 * switch, webhook, API key and service provider ID. Each value is kept as a plain String and
 * returned unchanged, so no URL parsing, flag conversion or validation happens here.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public class UpdateNectConfigurationRequest implements Serializable {

	private static final long serialVersionUID = 1285862382589143580L;

	private String jumpUrl;
	private String baseUrl;
	private String mockType;
	/**
	 * This switch is held as a String rather than a boolean, so any text, including null or an
	 * empty string, is accepted and stored as is.
	 */
	private String enableMock;
	private String webHook;
	private String apiKey;
	private String serviceProviderId;

	public UpdateNectConfigurationRequest() {

	}

	/**
	 * The seven String parameters come in a fixed order. A swapped pair, such as baseUrl and
	 * jumpUrl, still compiles and lands in the wrong fields.
	 */
	public UpdateNectConfigurationRequest(String jumpUrl, String baseUrl, String mockType, String enableMock,
			String webHook, String apiKey, String serviceProviderId) {
		this.jumpUrl = jumpUrl;
		this.baseUrl = baseUrl;
		this.mockType = mockType;
		this.enableMock = enableMock;
		this.webHook = webHook;
		this.apiKey = apiKey;
		this.serviceProviderId = serviceProviderId;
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

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getMockType() {
		return mockType;
	}

	public void setMockType(String mockType) {
		this.mockType = mockType;
	}

	public String getEnableMock() {
		return enableMock;
	}

	public void setEnableMock(String enableMock) {
		this.enableMock = enableMock;
	}

	public String getWebHook() {
		return webHook;
	}

	public void setWebHook(String webHook) {
		this.webHook = webHook;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getServiceProviderId() {
		return serviceProviderId;
	}

	public void setServiceProviderId(String serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
	}

}
