/*
 * Inherits DocumentReference unchanged; its TYPE_NAME hides the parent's static constant of that
 * name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class DocumentReferenceMinimal extends DocumentReference {
	private static final long serialVersionUID = 4250337613L;

	public static final String TYPE_NAME = "/fhir/core/resource/DocumentReferenceMinimal";
}
