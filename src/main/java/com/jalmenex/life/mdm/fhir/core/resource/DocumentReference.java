package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.DocumentReferenceContent;
import com.jalmenex.life.mdm.fhir.core.backbone.DocumentReferenceContext;
import com.jalmenex.life.mdm.fhir.core.backbone.DocumentReferenceRelatesTo;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A reference to a document of any kind for any purpose. Provides metadata about
 * the document so that the document can be discovered and managed. The scope of a
 * document is any seralized object with a mime-type, so includes formal patient
 * centric documents (CDA), cliical notes, scanned paper, and non-patient specific
 * documents like policy text.
 */
public class DocumentReference extends DomainResource {
	private static final long serialVersionUID = 1521717684L;

	public static final String TYPE_NAME = "/fhir/core/resource/DocumentReference";

	/**
	 * Gets the masterIdentifier property value.
	 * Document identifier as assigned by the source of the document. This identifier
	 * is specific to this version of the document. This unique identifier may be
	 * used elsewhere to identify this version of the document.
	 * <p>
	 */
	private Identifier masterIdentifier;

	/**
	 * Gets the identifier property value.
	 * Other identifiers associated with the document, including version independent
	 * identifiers.
	 * <p>
	 */
	private java.util.List<Identifier> identifier;

	/**
	 * Gets the status property value.
	 * The status of this document reference.
	 * <p>
	 */
	private Status status;

	/**
	 * Gets the _status property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _status;

	/**
	 * Gets the docStatus property value.
	 * The status of the underlying document.
	 * <p>
	 */
	private DocStatus docStatus;

	/**
	 * Gets the _docStatus property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _docStatus;

	/**
	 * Gets the type property value.
	 * Specifies the particular kind of document (e.g. Discharge Summary, Progress
	 * Note, Oncology Video Report, etc.).Key metadata element describing the document
	 * or what the document is about.
	 * <p>
	 */
	private CodeableConcept type;

	/**
	 * Gets the theClass property value.
	 * A categorization for the type of document. This may be implied by or derived
	 * from the code specified in the DocumentReference.type.
	 * <p>
	 */
	private CodeableConcept theClass;

	/**
	 * Gets the subject property value.
	 * Who or what the document is about. The document can be about a person, (patient
	 * or healthcare practitioner), a device (e.g. a machine) or even a group of subjects
	 * (such as a document about a herd of farm animals, or a set of patients that
	 * share a common exposure).
	 * <p>
	 */
	private Reference subject;

	/**
	 * Gets the created property value.
	 * When the document reference was created.
	 * <p>
	 */
	private String created;

	/**
	 * Gets the _created property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _created;

	/**
	 * Gets the indexed property value.
	 * When the document reference was created.
	 * <p>
	 */
	private String indexed;

	/**
	 * Gets the _indexed property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _indexed;

	/**
	 * Gets the author property value.
	 * Identifies who is responsible for adding the information to the document.
	 * <p>
	 */
	private java.util.List<Reference> author;

	/**
	 * Gets the authenticator property value.
	 * Which person or organization authenticates that this document is valid.
	 * <p>
	 */
	private Reference authenticator;

	/**
	 * Gets the custodian property value.
	 * Identifies the organization or group who is responsible for ongoing maintenance
	 * of and access to the document.
	 * <p>
	 */
	private Reference custodian;

	/**
	 * Gets the relatesTo property value.
	 * Relationships that this document has with other document references that already
	 * exist.
	 * <p>
	 */
	private java.util.List<DocumentReferenceRelatesTo> relatesTo;

	/**
	 * Gets the description property value.
	 * Human-readable description of the source document.
	 * <p>
	 */
	private String description;

	/**
	 * Gets the _description property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _description;

	/**
	 * Gets the securityLabel property value.
	 * A set of Security-Tag codes specifying the level of privacy/security of the
	 * document. Note that DocumentReference.meta.security contains the security
	 * labels of the "reference" to the document, not of the document itself.
	 * <p>
	 */
	private java.util.List<CodeableConcept> securityLabel;

	/**
	 * Gets the content property value.
	 * The document and format referenced. There may be multiple content elements,
	 * each with a different format.
	 * <p>
	 */
	private java.util.List<DocumentReferenceContent> content;

	/**
	 * Gets the context property value.
	 * The clinical context in which the document was prepared.
	 * <p>
	 */
	private DocumentReferenceContext context;

	/**
	 * Gets the masterIdentifier property value.
	 * Document identifier as assigned by the source of the document. This identifier
	 * is specific to this version of the document. This unique identifier may be
	 * used elsewhere to identify this version of the document.
	 * <p>
	 */
	public Identifier getMasterIdentifier() {
		return masterIdentifier;
	}

	/**
	 * Sets the masterIdentifier property value.
	 * Document identifier as assigned by the source of the document. This identifier
	 * is specific to this version of the document. This unique identifier may be
	 * used elsewhere to identify this version of the document.
	 * <p>
	 */
	public void setMasterIdentifier(Identifier masterIdentifier) {
		this.masterIdentifier = masterIdentifier;
	}

	/**
	 * Gets the identifier property value.
	 * Other identifiers associated with the document, including version independent
	 * identifiers.
	 * <p>
	 */
	public java.util.List<Identifier> getIdentifier() {
		return identifier;
	}

	/**
	 * Sets the identifier property value.
	 * Other identifiers associated with the document, including version independent
	 * identifiers.
	 * <p>
	 */
	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	/**
	 * Gets the status property value.
	 * The status of this document reference.
	 * <p>
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * Sets the status property value.
	 * The status of this document reference.
	 * <p>
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Gets the docStatus property value.
	 * The status of the underlying document.
	 * <p>
	 */
	public DocStatus getDocStatus() {
		return docStatus;
	}

	/**
	 * Sets the docStatus property value.
	 * The status of the underlying document.
	 * <p>
	 */
	public void setDocStatus(DocStatus docStatus) {
		this.docStatus = docStatus;
	}

	/**
	 * Gets the type property value.
	 * Specifies the particular kind of document (e.g. Discharge Summary, Progress
	 * Note, Oncology Video Report, etc.).Key metadata element describing the document
	 * or what the document is about.
	 * <p>
	 */
	public CodeableConcept getType() {
		return type;
	}

	/**
	 * Sets the type property value.
	 * Specifies the particular kind of document (e.g. Discharge Summary, Progress
	 * Note, Oncology Video Report, etc.).Key metadata element describing the document
	 * or what the document is about.
	 * <p>
	 */
	public void setType(CodeableConcept type) {
		this.type = type;
	}

	/**
	 * Gets the theClass property value.
	 * A categorization for the type of document. This may be implied by or derived
	 * from the code specified in the DocumentReference.type.
	 * <p>
	 */
	public CodeableConcept getTheClass() {
		return theClass;
	}

	/**
	 * Sets the theClass property value.
	 * A categorization for the type of document. This may be implied by or derived
	 * from the code specified in the DocumentReference.type.
	 * <p>
	 */
	public void setTheClass(CodeableConcept theClass) {
		this.theClass = theClass;
	}

	/**
	 * Gets the subject property value.
	 * Who or what the document is about. The document can be about a person, (patient
	 * or healthcare practitioner), a device (e.g. a machine) or even a group of subjects
	 * (such as a document about a herd of farm animals, or a set of patients that
	 * share a common exposure).
	 * <p>
	 */
	public Reference getSubject() {
		return subject;
	}

	/**
	 * Sets the subject property value.
	 * Who or what the document is about. The document can be about a person, (patient
	 * or healthcare practitioner), a device (e.g. a machine) or even a group of subjects
	 * (such as a document about a herd of farm animals, or a set of patients that
	 * share a common exposure).
	 * <p>
	 */
	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	/**
	 * Gets the created property value.
	 * When the document reference was created.
	 * <p>
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * Sets the created property value.
	 * When the document reference was created.
	 * <p>
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * Gets the indexed property value.
	 * When the document reference was created.
	 * <p>
	 */
	public String getIndexed() {
		return indexed;
	}

	/**
	 * Sets the indexed property value.
	 * When the document reference was created.
	 * <p>
	 */
	public void setIndexed(String indexed) {
		this.indexed = indexed;
	}

	/**
	 * Gets the author property value.
	 * Identifies who is responsible for adding the information to the document.
	 * <p>
	 */
	public java.util.List<Reference> getAuthor() {
		return author;
	}

	/**
	 * Sets the author property value.
	 * Identifies who is responsible for adding the information to the document.
	 * <p>
	 */
	public void setAuthor(java.util.List<Reference> author) {
		this.author = author;
	}

	/**
	 * Gets the authenticator property value.
	 * Which person or organization authenticates that this document is valid.
	 * <p>
	 */
	public Reference getAuthenticator() {
		return authenticator;
	}

	/**
	 * Sets the authenticator property value.
	 * Which person or organization authenticates that this document is valid.
	 * <p>
	 */
	public void setAuthenticator(Reference authenticator) {
		this.authenticator = authenticator;
	}

	/**
	 * Gets the custodian property value.
	 * Identifies the organization or group who is responsible for ongoing maintenance
	 * of and access to the document.
	 * <p>
	 */
	public Reference getCustodian() {
		return custodian;
	}

	/**
	 * Sets the custodian property value.
	 * Identifies the organization or group who is responsible for ongoing maintenance
	 * of and access to the document.
	 * <p>
	 */
	public void setCustodian(Reference custodian) {
		this.custodian = custodian;
	}

	/**
	 * Gets the relatesTo property value.
	 * Relationships that this document has with other document references that already
	 * exist.
	 * <p>
	 */
	public java.util.List<DocumentReferenceRelatesTo> getRelatesTo() {
		return relatesTo;
	}

	/**
	 * Sets the relatesTo property value.
	 * Relationships that this document has with other document references that already
	 * exist.
	 * <p>
	 */
	public void setRelatesTo(java.util.List<DocumentReferenceRelatesTo> relatesTo) {
		this.relatesTo = relatesTo;
	}

	/**
	 * Gets the description property value.
	 * Human-readable description of the source document.
	 * <p>
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description property value.
	 * Human-readable description of the source document.
	 * <p>
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the securityLabel property value.
	 * A set of Security-Tag codes specifying the level of privacy/security of the
	 * document. Note that DocumentReference.meta.security contains the security
	 * labels of the "reference" to the document, not of the document itself.
	 * <p>
	 */
	public java.util.List<CodeableConcept> getSecurityLabel() {
		return securityLabel;
	}

	/**
	 * Sets the securityLabel property value.
	 * A set of Security-Tag codes specifying the level of privacy/security of the
	 * document. Note that DocumentReference.meta.security contains the security
	 * labels of the "reference" to the document, not of the document itself.
	 * <p>
	 */
	public void setSecurityLabel(java.util.List<CodeableConcept> securityLabel) {
		this.securityLabel = securityLabel;
	}

	/**
	 * Gets the content property value.
	 * The document and format referenced. There may be multiple content elements,
	 * each with a different format.
	 * <p>
	 */
	public java.util.List<DocumentReferenceContent> getContent() {
		return content;
	}

	/**
	 * Sets the content property value.
	 * The document and format referenced. There may be multiple content elements,
	 * each with a different format.
	 * <p>
	 */
	public void setContent(java.util.List<DocumentReferenceContent> content) {
		this.content = content;
	}

	/**
	 * Gets the context property value.
	 * The clinical context in which the document was prepared.
	 * <p>
	 */
	public DocumentReferenceContext getContext() {
		return context;
	}

	/**
	 * Sets the context property value.
	 * The clinical context in which the document was prepared.
	 * <p>
	 */
	public void setContext(DocumentReferenceContext context) {
		this.context = context;
	}

	/**
	 * Gets the _Status property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_status() {
		return _status;
	}

	/**
	 * Sets the _Status property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_status(Element _status) {
		this._status = _status;
	}

	/**
	 * Gets the _DocStatus property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_docStatus() {
		return _docStatus;
	}

	/**
	 * Sets the _DocStatus property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_docStatus(Element _docStatus) {
		this._docStatus = _docStatus;
	}

	/**
	 * Gets the _Created property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_created() {
		return _created;
	}

	/**
	 * Sets the _Created property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_created(Element _created) {
		this._created = _created;
	}

	/**
	 * Gets the _Indexed property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_indexed() {
		return _indexed;
	}

	/**
	 * Sets the _Indexed property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_indexed(Element _indexed) {
		this._indexed = _indexed;
	}

	/**
	 * Gets the _Description property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_description() {
		return _description;
	}

	/**
	 * Sets the _Description property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_description(Element _description) {
		this._description = _description;
	}

	public enum Status {
		/**
		 * The document reference is current.
		 */
		VALUE_CURRENT("current"),

		/**
		 * The document reference has been superseded (replaced) by another.
		 */
		VALUE_SUPERSEDED("superseded"),

		/**
		 * The document reference was created in error.
		 */
		VALUE_ENTERED_IN_ERROR("entered-in-error");

		private final String value;

		Status(String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return this.value;
		}

		@JsonCreator
		public static Status fromValue(String value) {
			for (Status e : Status.values()) {
				if (e.value().equals(value)) {
					return e;
				}
			}

			throw new IllegalArgumentException("Unknown enum constant " + value);
		}
	}

	/**
	 * The status of the underlying document.
	 */
	public enum DocStatus {
		/**
		 * This is a preliminary draft of the source document. It is incomplete and/or
		 * unverified.
		 */
		VALUE_PRELIMINARY("preliminary"),

		/**
		 * This source document is final.
		 */
		VALUE_FINAL("final"),

		/**
		 * This source document has been modified by adding new content. The existing content
		 * is unchanged.
		 */
		VALUE_APPENDED("appended"),

		/**
		 * This source document has been modified to correct an error or represent new information,
		 * or to include additional document locations, MIME types or security tag updates.
		 */
		VALUE_AMENDED("amended"),

		/**
		 * The document was created in error. A file may have been mistakenly linked to
		 * an EHR, printed, or otherwise used in a clinical setting before the mistake
		 * was detected.
		 */
		VALUE_ENTERED_IN_ERROR("entered-in-error");

		private final String value;

		DocStatus(String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return this.value;
		}

		@JsonCreator
		public static DocStatus fromValue(String value) {
			for (DocStatus e : DocStatus.values()) {
				if (e.value().equals(value)) {
					return e;
				}
			}

			throw new IllegalArgumentException("Unknown enum constant " + value);
		}
	}
}
