package com.jalmenex.life.mdm.core.forms;

import com.jalmenex.life.mdm.core.Document;

/**
 * Incapacity Certificate with Document file data primarily for NON-ELECTRONIC documents to serve for the folder
 *
 */
public class IncapacityToWorkCertificate extends Document {

	private static final long serialVersionUID = 507549910L;
	public final static String TYPE_NAME = "/core/forms/IncapacityToWorkCertificate";

}
