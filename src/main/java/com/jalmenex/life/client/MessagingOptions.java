package com.jalmenex.life.client;

import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;

import java.util.EnumMap;
import java.util.Map;

/**
 * Messaging options with custom templates per use case
 */
public class MessagingOptions {

	//enableAll implies all other flags
	private final boolean enableAll;
	private final boolean enableFirst;
	private final boolean enableSecond;
	private final boolean enableThird;
	
	//custom templates per use case
	private Map<MessagingTemplateUseCase, String> templates = new EnumMap<>(MessagingTemplateUseCase.class);


	public MessagingOptions(boolean enableAll, boolean enableFirst, boolean enableSecond, boolean enableThird) {
		this.enableAll = enableAll;
		this.enableFirst = enableAll || enableFirst;
		this.enableSecond = enableAll || enableSecond;
		this.enableThird = enableAll || enableThird;
	}

	public boolean getEnableAll() {
		return enableAll;
	}

	public boolean getEnableFirst() {
		return enableFirst;
	}

	public boolean getEnableSecond() {
		return enableSecond;
	}

	public boolean getEnableThird() {
		return enableThird;
	}

	/**
	 * Custom templates per use case
	 */
	public Map<MessagingTemplateUseCase, String> getTemplates() {
		return templates;
	}

	/**
	 * Custom templates per use case
	 */
	public void setTemplates(Map<MessagingTemplateUseCase, String> templates) {
		this.templates = templates;
	}

	public void putTemplate(MessagingTemplateUseCase useCase, String templateName) {
		templates.put(useCase, templateName);
	}
}
