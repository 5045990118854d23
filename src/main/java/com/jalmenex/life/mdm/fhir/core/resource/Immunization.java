package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ImmunizationExplanation;
import com.jalmenex.life.mdm.fhir.core.backbone.ImmunizationPractitioner;
import com.jalmenex.life.mdm.fhir.core.backbone.ImmunizationReaction;
import com.jalmenex.life.mdm.fhir.core.backbone.ImmunizationVaccinationProtocol;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * 
 *         代表某人的免疫接种/接种历史的数字信息。与Immunization定义、计划或管理免疫接种的范围是分开的。
 *         与Immunization.administration密切相关，但管理实际上是一个活动(可能不会发生)，而Immunization.immunization是一个过去的
 *         事件(几乎必须发生)。
 * Definition: Describes the event of a patient being administered a vaccine or a record of an immunization
 * as reported by a patient, a clinician or another party.
 * 
 */
public class Immunization extends DomainResource {

	private static final long serialVersionUID = 1624289854L;
	
	public static final String TYPE_NAME = "/fhir/core/resource/Immunization";

    private List<Identifier> identifier;
     
    private Status status;

    private Element _status;

    private Boolean notGiven;

    private Element _notGiven;

    private CodeableConcept vaccineCode;

    private Reference patient;

    private Reference encounter;

    private String date;

    private Element _date;

    private Boolean primarySource;

    private Element _primarySource;

    private CodeableConcept reportOrigin;

    private Reference location;

    private Reference manufacturer;

    private String lotNumber;

    private Element _lotNumber;

    private String expirationDate;

    private Element _expirationDate;

    private CodeableConcept site;

    private CodeableConcept route;

    private Quantity doseQuantity;

    private List<ImmunizationPractitioner> practitioner;

    private List<Annotation> note;

    private ImmunizationExplanation explanation;

    private List<ImmunizationReaction> reaction;

    private List<ImmunizationVaccinationProtocol> vaccinationProtocol;

    /**
     * 与此管理和管理实体相关的唯一标识符。
     * Definition: A unique identifier assigned to this immunization record.
     * Cardinality: 0..*
     */
    public List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

     /**
     * 指示此免疫接种是否已完成。
     * Definition: Indicates the current status of the immunization event.
     * Cardinality: 1..1
     */
    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

     /**
     * 扩展
     */
    public Element get_status() {
        return this._status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

     /**
     * Indicates if the immunization event was actually administered or reported from another source.
     * - Indicates whether the vaccine has been given.
     * Definition: Indicates if the vaccine was or was not given.
     * Cardinality: 1..1
     */
    public Boolean getNotGiven() {
        return this.notGiven;
    }

    public void setNotGiven(Boolean notGiven) {
        this.notGiven = notGiven;
    }

     /**
     * 扩展
     */
    public Element get_notGiven() {
        return this._notGiven;
    }

    public void set_notGiven(Element _notGiven) {
        this._notGiven = _notGiven;
    }

     /**
     * Classifying and/or tracking the vaccine administered.
     * Definition: Vaccine that was administered or was to be administered.
     * Cardinality: 1..1
     */
    public CodeableConcept getVaccineCode() {
        return this.vaccineCode;
    }

    public void setVaccineCode(CodeableConcept vaccineCode) {
        this.vaccineCode = vaccineCode;
    }

    /**
     * The patient to whom the vaccine was to be administered or was administered.
     * Reference: Patient
     * Cardinality: 1..1
     */ 
    public Reference getPatient() {
        return this.patient;
    }

    public void setPatient(Reference patient) {
        this.patient = patient;
    }

    /**
     * 管理或接种/注射描述诊所或其他环境下的一次接触，一名患者在该期间获得了这次接种/注射。
     * Reference: Encounter
     * Cardinality: 0..1
     */ 
    public Reference getEncounter() {
        return this.encounter;
    }

    public void setEncounter(Reference encounter) {
        this.encounter = encounter;
    }

     /**
     * 疫苗给药或记录的日期。
     * Definition: Date vaccine administered or was to be administered.
     * Cardinality: 1..1
     */
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

     /**
     * 扩展
     */
    public Element get_date() {
        return this._date;
    }

    public void set_date(Element _date) {
        this._date = _date;
    }

     /**
     * 指示信息的来源是当事件发生时亲自在场的个人，还是从二手来源报告的。
     * Definition: An indication that the content of the record is based on information from the person who administered the vaccine. This reflects the context under which the data was originally recorded.
     * Cardinality: 1..1
     */
    public Boolean getPrimarySource() {
        return this.primarySource;
    }

    public void setPrimarySource(Boolean primarySource) {
        this.primarySource = primarySource;
    }

     /**
     * 扩展
     */
    public Element get_primarySource() {
        return this._primarySource;
    }

    public void set_primarySource(Element _primarySource) {
        this._primarySource = _primarySource;
    }

     /**
     * 报告免疫接种或疫苗史的来源。
     * Definition: The source of the data when the report of the immunization event is not based on information from the person who administered the vaccine.
     * Cardinality: 0..1
     */
    public CodeableConcept getReportOrigin() {
        return this.reportOrigin;
    }

    public void setReportOrigin(CodeableConcept reportOrigin) {
        this.reportOrigin = reportOrigin;
    }

    /**
     * 接种疫苗的地点(可能与注册免疫接种的地方不同)。
     * Reference: Location
     * Cardinality: 0..1
     */ 
    public Reference getLocation() {
        return this.location;
    }

    public void setLocation(Reference location) {
        this.location = location;
    }

    /**
     * 疫苗的制造商。
     * Reference: Organization
     * Cardinality: 0..1
     */ 
    public Reference getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(Reference manufacturer) {
        this.manufacturer = manufacturer;
    }

     /**
     * 与该疫苗的管理产品批次相关的批号。
     * Definition: Lot number of the vaccine product.
     * Cardinality: 0..1
     */
    public String getLotNumber() {
        return this.lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

     /**
     * 扩展
     */
    public Element get_lotNumber() {
        return this._lotNumber;
    }

    public void set_lotNumber(Element _lotNumber) {
        this._lotNumber = _lotNumber;
    }

     /**
     * 疫苗的过期日期。
     * Definition: Date vaccine batch expires.
     * Cardinality: 0..1
     */
    public String getExpirationDate() {
        return this.expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

     /**
     * 扩展
     */
    public Element get_expirationDate() {
        return this._expirationDate;
    }

    public void set_expirationDate(Element _expirationDate) {
        this._expirationDate = _expirationDate;
    }

     /**
     * 描述疫苗注射的身体部位。
     * Definition: Body site where vaccine was administered.
     * Cardinality: 0..1
     */
    public CodeableConcept getSite() {
        return this.site;
    }

    public void setSite(CodeableConcept site) {
        this.site = site;
    }

     /**
     * 描述疫苗注射的身体路线。
     * Definition: The path by which the vaccine product is taken into the body.
     * Cardinality: 0..1
     */
    public CodeableConcept getRoute() {
        return this.route;
    }

    public void setRoute(CodeableConcept route) {
        this.route = route;
    }

     /**
     * 一组患者获得的疫苗总量。
     * Definition: The quantity of vaccine product that was administered.
     * Cardinality: 0..1
     */
    public Quantity getDoseQuantity() {
        return this.doseQuantity;
    }

    public void setDoseQuantity(Quantity doseQuantity) {
        this.doseQuantity = doseQuantity;
    }

     /**
     * 对应哪些疫苗注射受体。
     * Definition: The responsible practitioner who administered the vaccine.
     * Cardinality: 0..*
     */
    public List<ImmunizationPractitioner> getPractitioner() {
        return this.practitioner;
    }

    public void setPractitioner(List<ImmunizationPractitioner> practitioner) {
        this.practitioner = practitioner;
    }

     /**
     * 关于免疫接种的额外信息;例如，记录谁创造了事件的记录。
     * Definition: Extra information about the immunization that is not conveyed by the other attributes.
     * Cardinality: 0..*
     */
    public List<Annotation> getNote() {
        return this.note;
    }

    public void setNote(List<Annotation> note) {
        this.note = note;
    }

     /**
     * Definition: Reasons why the vaccine was or was not administered.
     * Cardinality: 0..1
     */
    public ImmunizationExplanation getExplanation() {
        return this.explanation;
    }

    public void setExplanation(ImmunizationExplanation explanation) {
        this.explanation = explanation;
    }

     /**
     * 反应的细节
     * Definition: Categorical data indicating that an adverse event is associated in time to an immunization.
     * Cardinality: 0..*
     */
    public List<ImmunizationReaction> getReaction() {
        return this.reaction;
    }

    public void setReaction(List<ImmunizationReaction> reaction) {
        this.reaction = reaction;
    }

     /**
     * Definition: Contains information about the protocol(s) under which the vaccine was administered.
     * Cardinality: 0..*
     */
    public List<ImmunizationVaccinationProtocol> getVaccinationProtocol() {
        return this.vaccinationProtocol;
    }

    public void setVaccinationProtocol(List<ImmunizationVaccinationProtocol> vaccinationProtocol) {
        this.vaccinationProtocol = vaccinationProtocol;
    }
    
    public enum Status {
        VALUE_COMPLETED("completed"),
        VALUE_ENTERED_IN_ERROR("entered-in-error");
        private final String value;

        Status(java.lang.String v) {
            value = v;
        }

        @JsonValue
        public java.lang.String value() {
            return value;
        }

        @JsonCreator
        public static Status fromValue(java.lang.String v) {
            for (Status c: Status.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }
}
