/*
 * Wraps a string-to-string map of extra values in an Encryptable subclass.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import java.util.HashMap;
import java.util.Map;

public class AppointmentExtras extends Encryptable {
	private static final long serialVersionUID = -8000509621256101191L;

	/**
	 * Starts as an empty HashMap, so getValues is non-null until setValues passes null; callers
	 * receive the live map.
	 */
	@ValueAlias
	private Map<String, String> values = new HashMap<>();

	public Map<String, String> getValues() {
		return values;
	}

	public void setValues(Map<String, String> values) {
		this.values = values;
	}

}
