/*
 * DomainResource for a journal entry; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class JournalEntry extends DomainResource {

	private static final long serialVersionUID = 3934062742L;
	public static final String TYPE_NAME = "/fhir/core/resource/JournalEntry";

}
