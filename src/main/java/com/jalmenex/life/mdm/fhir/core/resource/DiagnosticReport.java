package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.DiagnosticReportImage;
import com.jalmenex.life.mdm.fhir.core.backbone.DiagnosticReportPerformer;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The findings and interpretation of diagnostic tests performed on patients,
 * groups of patients, devices, and locations, and/or specimens derived from these.
 * The report includes clinical context such as requesting and provider information,
 * and some mix of atomic results, images, textual and coded interpretations,
 * and formatted representation of diagnostic reports.
 */
public class DiagnosticReport extends DomainResource {
	private static final long serialVersionUID = 3260012023L;

	public static final String TYPE_NAME = "/fhir/core/resource/DiagnosticReport";

	/**
	 * Gets the identifier property value.
	 * Identifiers assigned to this report by the performer or other systems.
	 * This does not contain the FHIR id.
	 * <p>
	 */
	private java.util.List<Identifier> identifier;

	/**
	 * Gets the basedOn property value.
	 * Details concerning a test or procedure requested.
	 * <p>
	 */
	private java.util.List<Reference> basedOn;

	/**
	 * Gets the status property value.
	 * The status of the diagnostic report as a whole.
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
	 * Gets the category property value.
	 * A code that classifies the clinical discipline, department or diagnostic service
	 * that created the report (e.g. cardiology, biochemistry, hematology, MRI).
	 * This is used for searching, sorting and display purposes.
	 * <p>
	 */
	private CodeableConcept category;

	/**
	 * Gets the code property value.
	 * A code or name that describes this diagnostic report.
	 * <p>
	 */
	private CodeableConcept code;

	/**
	 * Gets the subject property value.
	 * The subject of the report. Usually, but not always, this is a patient. However,
	 * diagnostic services also perform analyses on specimens collected from a variety
	 * of other sources.
	 * <p>
	 */
	private Reference subject;

	/**
	 * Gets the context property value.
	 * This select resource allows linking to an Encounter, or an EpisodeOfCare.
	 * <p>
	 */
	private Reference context;

	/**
	 * Gets the effectiveDateTime property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	private String effectiveDateTime;

	/**
	 * Gets the _effectiveDateTime property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _effectiveDateTime;

	/**
	 * Gets the effectivePeriod property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	private Period effectivePeriod;

	/**
	 * Gets the issued property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	private String issued;

	/**
	 * Gets the _issued property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _issued;

	/**
	 * Gets the performer property value.
	 * Indicates who or what participated in producing the report.
	 * <p>
	 */
	private java.util.List<DiagnosticReportPerformer> performer;

	/**
	 * Gets the specimen property value.
	 * Details about the specimens on which this diagnostic report is based.
	 * <p>
	 */
	private java.util.List<Reference> specimen;

	/**
	 * Gets the result property value.
	 * Observations that are part of this diagnostic report. Observations can be
	 * simple name/value pairs (e.g. "atomic" results), or they can be grouping
	 * observations that include references to other members of the group (e.g. "panels").
	 * <p>
	 */
	private java.util.List<Reference> result;

	/**
	 * Gets the imagingStudy property value.
	 * One or more links to full details of any imaging performed during the diagnostic
	 * investigation. Typically, this is imaging performed by DICOM enabled modalities,
	 * but this is not required. A fully enabled PACS viewer can use this information
	 * to provide views of the source images.
	 * <p>
	 */
	private java.util.List<Reference> imagingStudy;

	/**
	 * Gets the image property value.
	 * A list of key images associated with this report. The images are generally
	 * created during the diagnostic process, and may be directly of the patient,
	 * or of treated specimens (i.e. slides of interest).
	 * <p>
	 */
	private java.util.List<DiagnosticReportImage> image;

	/**
	 * Gets the conclusion property value.
	 * Concise and clinically contextualized summary conclusion (interpretation/impression)
	 * of the diagnostic report.
	 * <p>
	 */
	private String conclusion;

	/**
	 * Gets the _conclusion property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	private Element _conclusion;

	/**
	 * Gets the codedDiagnosis property value.
	 * One or more codes that represent the summary conclusion (interpretation/
	 * impression) of the diagnostic report.
	 * <p>
	 */
	private java.util.List<CodeableConcept> codedDiagnosis;

	/**
	 * Gets the presentedForm property value.
	 * Rich text representation of the entire result as issued by the diagnostic
	 * service. Multiple formats are allowed using the rules defined for attachments
	 * (for general use, it is recommended that you use text, html, or pdf).
	 * <p>
	 */
	private java.util.List<Attachment> presentedForm;

	/**
	 * Gets the identifier property value.
	 * Identifiers assigned to this report by the performer or other systems.
	 * This does not contain the FHIR id.
	 * <p>
	 */
	public java.util.List<Identifier> getIdentifier() {
		return identifier;
	}

	/**
	 * Sets the identifier property value.
	 * Identifiers assigned to this report by the performer or other systems.
	 * This does not contain the FHIR id.
	 * <p>
	 */
	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	/**
	 * Gets the basedOn property value.
	 * Details concerning a test or procedure requested.
	 * <p>
	 */
	public java.util.List<Reference> getBasedOn() {
		return basedOn;
	}

	/**
	 * Sets the basedOn property value.
	 * Details concerning a test or procedure requested.
	 * <p>
	 */
	public void setBasedOn(java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	/**
	 * Gets the status property value.
	 * The status of the diagnostic report as a whole.
	 * <p>
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * Sets the status property value.
	 * The status of the diagnostic report as a whole.
	 * <p>
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Gets the category property value.
	 * A code that classifies the clinical discipline, department or diagnostic service
	 * that created the report (e.g. cardiology, biochemistry, hematology, MRI).
	 * This is used for searching, sorting and display purposes.
	 * <p>
	 */
	public CodeableConcept getCategory() {
		return category;
	}

	/**
	 * Sets the category property value.
	 * A code that classifies the clinical discipline, department or diagnostic service
	 * that created the report (e.g. cardiology, biochemistry, hematology, MRI).
	 * This is used for searching, sorting and display purposes.
	 * <p>
	 */
	public void setCategory(CodeableConcept category) {
		this.category = category;
	}

	/**
	 * Gets the code property value.
	 * A code or name that describes this diagnostic report.
	 * <p>
	 */
	public CodeableConcept getCode() {
		return code;
	}

	/**
	 * Sets the code property value.
	 * A code or name that describes this diagnostic report.
	 * <p>
	 */
	public void setCode(CodeableConcept code) {
		this.code = code;
	}

	/**
	 * Gets the subject property value.
	 * The subject of the report. Usually, but not always, this is a patient. However,
	 * diagnostic services also perform analyses on specimens collected from a variety
	 * of other sources.
	 * <p>
	 */
	public Reference getSubject() {
		return subject;
	}

	/**
	 * Sets the subject property value.
	 * The subject of the report. Usually, but not always, this is a patient. However,
	 * diagnostic services also perform analyses on specimens collected from a variety
	 * of other sources.
	 * <p>
	 */
	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	/**
	 * Gets the context property value.
	 * This select resource allows linking to an Encounter, or an EpisodeOfCare.
	 * <p>
	 */
	public Reference getContext() {
		return context;
	}

	/**
	 * Sets the context property value.
	 * This select resource allows linking to an Encounter, or an EpisodeOfCare.
	 * <p>
	 */
	public void setContext(Reference context) {
		this.context = context;
	}

	/**
	 * Gets the effectiveDateTime property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	public String getEffectiveDateTime() {
		return effectiveDateTime;
	}

	/**
	 * Sets the effectiveDateTime property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	public void setEffectiveDateTime(String effectiveDateTime) {
		this.effectiveDateTime = effectiveDateTime;
	}

	/**
	 * Gets the effectivePeriod property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	public Period getEffectivePeriod() {
		return effectivePeriod;
	}

	/**
	 * Sets the effectivePeriod property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	public void setEffectivePeriod(Period effectivePeriod) {
		this.effectivePeriod = effectivePeriod;
	}

	/**
	 * Gets the issued property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	public String getIssued() {
		return issued;
	}

	/**
	 * Sets the issued property value.
	 * The date and time that this version of the report was made available to providers,
	 * typically after the report was reviewed and verified.
	 * <p>
	 */
	public void setIssued(String issued) {
		this.issued = issued;
	}

	/**
	 * Gets the performer property value.
	 * Indicates who or what participated in producing the report.
	 * <p>
	 */
	public java.util.List<DiagnosticReportPerformer> getPerformer() {
		return performer;
	}

	/**
	 * Sets the performer property value.
	 * Indicates who or what participated in producing the report.
	 * <p>
	 */
	public void setPerformer(java.util.List<DiagnosticReportPerformer> performer) {
		this.performer = performer;
	}

	/**
	 * Gets the specimen property value.
	 * Details about the specimens on which this diagnostic report is based.
	 * <p>
	 */
	public java.util.List<Reference> getSpecimen() {
		return specimen;
	}

	/**
	 * Sets the specimen property value.
	 * Details about the specimens on which this diagnostic report is based.
	 * <p>
	 */
	public void setSpecimen(java.util.List<Reference> specimen) {
		this.specimen = specimen;
	}

	/**
	 * Gets the result property value.
	 * Observations that are part of this diagnostic report. Observations can be
	 * simple name/value pairs (e.g. "atomic" results), or they can be grouping
	 * observations that include references to other members of the group (e.g. "panels").
	 * <p>
	 */
	public java.util.List<Reference> getResult() {
		return result;
	}

	/**
	 * Sets the result property value.
	 * Observations that are part of this diagnostic report. Observations can be
	 * simple name/value pairs (e.g. "atomic" results), or they can be grouping
	 * observations that include references to other members of the group (e.g. "panels").
	 * <p>
	 */
	public void setResult(java.util.List<Reference> result) {
		this.result = result;
	}

	/**
	 * Gets the imagingStudy property value.
	 * One or more links to full details of any imaging performed during the diagnostic
	 * investigation. Typically, this is imaging performed by DICOM enabled modalities,
	 * but this is not required. A fully enabled PACS viewer can use this information
	 * to provide views of the source images.
	 * <p>
	 */
	public java.util.List<Reference> getImagingStudy() {
		return imagingStudy;
	}

	/**
	 * Sets the imagingStudy property value.
	 * One or more links to full details of any imaging performed during the diagnostic
	 * investigation. Typically, this is imaging performed by DICOM enabled modalities,
	 * but this is not required. A fully enabled PACS viewer can use this information
	 * to provide views of the source images.
	 * <p>
	 */
	public void setImagingStudy(java.util.List<Reference> imagingStudy) {
		this.imagingStudy = imagingStudy;
	}

	/**
	 * Gets the image property value.
	 * A list of key images associated with this report. The images are generally
	 * created during the diagnostic process, and may be directly of the patient,
	 * or of treated specimens (i.e. slides of interest).
	 * <p>
	 */
	public java.util.List<DiagnosticReportImage> getImage() {
		return image;
	}

	/**
	 * Sets the image property value.
	 * A list of key images associated with this report. The images are generally
	 * created during the diagnostic process, and may be directly of the patient,
	 * or of treated specimens (i.e. slides of interest).
	 * <p>
	 */
	public void setImage(java.util.List<DiagnosticReportImage> image) {
		this.image = image;
	}

	/**
	 * Gets the conclusion property value.
	 * Concise and clinically contextualized summary conclusion (interpretation/impression)
	 * of the diagnostic report.
	 * <p>
	 */
	public String getConclusion() {
		return conclusion;
	}

	/**
	 * Sets the conclusion property value.
	 * Concise and clinically contextualized summary conclusion (interpretation/impression)
	 * of the diagnostic report.
	 * <p>
	 */
	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}

	/**
	 * Gets the codedDiagnosis property value.
	 * One or more codes that represent the summary conclusion (interpretation/
	 * impression) of the diagnostic report.
	 * <p>
	 */
	public java.util.List<CodeableConcept> getCodedDiagnosis() {
		return codedDiagnosis;
	}

	/**
	 * Sets the codedDiagnosis property value.
	 * One or more codes that represent the summary conclusion (interpretation/
	 * impression) of the diagnostic report.
	 * <p>
	 */
	public void setCodedDiagnosis(java.util.List<CodeableConcept> codedDiagnosis) {
		this.codedDiagnosis = codedDiagnosis;
	}

	/**
	 * Gets the presentedForm property value.
	 * Rich text representation of the entire result as issued by the diagnostic
	 * service. Multiple formats are allowed using the rules defined for attachments
	 * (for general use, it is recommended that you use text, html, or pdf).
	 * <p>
	 */
	public java.util.List<Attachment> getPresentedForm() {
		return presentedForm;
	}

	/**
	 * Sets the presentedForm property value.
	 * Rich text representation of the entire result as issued by the diagnostic
	 * service. Multiple formats are allowed using the rules defined for attachments
	 * (for general use, it is recommended that you use text, html, or pdf).
	 * <p>
	 */
	public void setPresentedForm(java.util.List<Attachment> presentedForm) {
		this.presentedForm = presentedForm;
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
	 * Gets the _EffectiveDateTime property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_effectiveDateTime() {
		return _effectiveDateTime;
	}

	/**
	 * Sets the _EffectiveDateTime property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_effectiveDateTime(Element _effectiveDateTime) {
		this._effectiveDateTime = _effectiveDateTime;
	}

	/**
	 * Gets the _Issued property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_issued() {
		return _issued;
	}

	/**
	 * Sets the _Issued property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_issued(Element _issued) {
		this._issued = _issued;
	}

	/**
	 * Gets the _Conclusion property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public Element get_conclusion() {
		return _conclusion;
	}

	/**
	 * Sets the _Conclusion property value.
	 * data-absent-reason extension [Element]
	 * <p>
	 */
	public void set_conclusion(Element _conclusion) {
		this._conclusion = _conclusion;
	}

	public enum Status {
		/**
		 * The existence of the report is registered, but there is nothing yet available.
		 */
		VALUE_REGISTERED("registered"),

		/**
		 * This is a partial (e.g. initial, interim or preliminary) report: data in the
		 * report may be incomplete or unverified.
		 */
		VALUE_PARTIAL("partial"),

		/**
		 * Verified early results are available, but not all results are final.
		 */
		VALUE_PRELIMINARY("preliminary"),

		/**
		 * The report is complete and verified by an authorized person.
		 */
		VALUE_FINAL("final"),

		/**
		 * Subsequent to being Final, the report has been modified. This includes any
		 * change in the results, diagnosis, new or repeated analyses, or other changes.
		 */
		VALUE_AMENDED("amended"),

		/**
		 * Subsequent to being Final, the report has been modified to correct an error
		 * in the report or referenced results.
		 */
		VALUE_CORRECTED("corrected"),

		/**
		 * Subsequent to being Final, the report has been modified by adding new content.
		 * The existing content is unchanged.
		 */
		VALUE_APPENDED("appended"),

		/**
		 * The report is unavailable because the measurement was not started or not completed
		 * (also sometimes called "aborted").
		 */
		VALUE_CANCELLED("cancelled"),

		/**
		 * The report has been withdrawn following a previous final release.  This electronic
		 * record should never have existed, though it is possible that real-world decisions
		 * were based on it. (If real-world activity has occurred, the status should be "cancelled"
		 * rather than "entered-in-error".).
		 */
		VALUE_ENTERED_IN_ERROR("entered-in-error"),

		/**
		 * The authoring system does not know which of the status values currently applies
		 * for this report. Note: This concept is not to be used for "other" - one of the
		 * listed statuses is presumed to apply, but the authoring system does not know
		 * which.
		 */
		VALUE_UNKNOWN("unknown");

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
}
