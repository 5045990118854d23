package com.jalmenex.life.mdm.core.forms;

import com.jalmenex.life.mdm.core.Document;

/**
 * Incapacity Certificate with Document file data primarily for NON-ELECTRONIC documents to serve for the folder
 *
 */
public class IncapacityToWorkCertificateLight extends Document {

	private static final long serialVersionUID = 2615919072L;
	public final static String TYPE_NAME = "/core/forms/IncapacityToWorkCertificateLight";

}
