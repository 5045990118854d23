/*
 * Holds one healthcare service record as a mutable bean. Each instance field has a matching getter
 * and setter that return or store the value as given, with no check, copy or default. Fields left
 * unset stay null, so readers must treat null as absent. Primitive-valued fields such as active,
 * name and comment each have an underscore twin of type Element. This follows the FHIR JSON
 * layout, where a primitive's id and extensions travel in a sibling property named with a leading
 * underscore. No setter requires an order of calls or keeps fields consistent with each other.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.HealthcareServiceAvailableTime;
import com.jalmenex.life.mdm.fhir.core.backbone.HealthcareServiceNotAvailable;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.util.List;

public class HealthcareService extends DomainResource {

    /**
     * Changing this value makes Java deserialization reject streams written with the previous
     * value.
     */
    private static final long serialVersionUID = 3657932748L;
    
    /**
     * Static, so it hides any TYPE_NAME declared in a superclass rather than overriding it; read
     * it through this class name to get this path.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/HealthcareService";

    /**
     * Stays null until set; null and an empty list are distinct states and neither is turned into
     * the other here.
     */
    private List<Identifier> identifier;
    
    /**
     * Boxed so that true, false and unset (null) stay distinguishable.
     */
    private Boolean active;

    /**
     * Paired with active; nothing stops it being set while active is null, which leaves extensions
     * for a value that is absent.
     */
    private Element _active;

    private Reference providedBy;

    private CodeableConcept category;

    private List<CodeableConcept> type;

    private List<CodeableConcept> specialty;

    private List<Reference> location;

    /**
     * The field is a plain String; its length and content are not checked.
     */
    private String name;

    private Element _name;

    private String comment;

    private Element _comment;

    private String extraDetails;

    private Element _extraDetails;

    private Attachment photo;

    private List<ContactPoint> telecom;

    private List<Reference> coverageArea;

    private List<CodeableConcept> serviceProvisionCode;

    private CodeableConcept eligibility;

    private String eligibilityNote;

    private Element _eligibilityNote;

    /**
     * Program names, each paired by position with an entry of _programName.
     */
    private List<String> programName;

    /**
     * Meant to line up index by index with programName, and nothing here keeps the two lists the
     * same length. For example, names [A, B] with an extension only on B pair with [null,
     * element], so a caller adding a name must add a matching entry or null at the same position.
     */
    private List<Element> _programName;

    private List<CodeableConcept> characteristic;

    private List<CodeableConcept> referralMethod;

    private Boolean appointmentRequired;

    private Element _appointmentRequired;

    /**
     * Each entry is a backbone object that belongs to this resource, not a reference to another
     * resource.
     */
    private List<HealthcareServiceAvailableTime> availableTime;

    private List<HealthcareServiceNotAvailable> notAvailable;

    private String availabilityExceptions;

    private Element _availabilityExceptions;

    private List<Reference> endpoint;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * resource.
     */
    public List<Identifier> getIdentifier() {
        return identifier;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes show up here;
     * passing null clears the field.
     */
    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * May return null, so unboxing the result straight into a boolean throws NullPointerException
     * when the field is unset.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Element get_active() {
        return _active;
    }

    public void set_active(Element _active) {
        this._active = _active;
    }

    public Reference getProvidedBy() {
        return providedBy;
    }

    public void setProvidedBy(Reference providedBy) {
        this.providedBy = providedBy;
    }

    public CodeableConcept getCategory() {
        return category;
    }

    public void setCategory(CodeableConcept category) {
        this.category = category;
    }

    public List<CodeableConcept> getType() {
        return type;
    }

    public void setType(List<CodeableConcept> type) {
        this.type = type;
    }

    public List<CodeableConcept> getSpecialty() {
        return specialty;
    }

    public void setSpecialty(List<CodeableConcept> specialty) {
        this.specialty = specialty;
    }

    public List<Reference> getLocation() {
        return location;
    }

    public void setLocation(List<Reference> location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Element get_name() {
        return _name;
    }

    public void set_name(Element _name) {
        this._name = _name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Element get_comment() {
        return _comment;
    }

    public void set_comment(Element _comment) {
        this._comment = _comment;
    }

    public String getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(String extraDetails) {
        this.extraDetails = extraDetails;
    }

    public Element get_extraDetails() {
        return _extraDetails;
    }

    public void set_extraDetails(Element _extraDetails) {
        this._extraDetails = _extraDetails;
    }

    public Attachment getPhoto() {
        return photo;
    }

    public void setPhoto(Attachment photo) {
        this.photo = photo;
    }

    public List<ContactPoint> getTelecom() {
        return telecom;
    }

    public void setTelecom(List<ContactPoint> telecom) {
        this.telecom = telecom;
    }

    public List<Reference> getCoverageArea() {
        return coverageArea;
    }

    public void setCoverageArea(List<Reference> coverageArea) {
        this.coverageArea = coverageArea;
    }

    public List<CodeableConcept> getServiceProvisionCode() {
        return serviceProvisionCode;
    }

    public void setServiceProvisionCode(List<CodeableConcept> serviceProvisionCode) {
        this.serviceProvisionCode = serviceProvisionCode;
    }

    public CodeableConcept getEligibility() {
        return eligibility;
    }

    public void setEligibility(CodeableConcept eligibility) {
        this.eligibility = eligibility;
    }

    public String getEligibilityNote() {
        return eligibilityNote;
    }

    public void setEligibilityNote(String eligibilityNote) {
        this.eligibilityNote = eligibilityNote;
    }

    public Element get_eligibilityNote() {
        return _eligibilityNote;
    }

    public void set_eligibilityNote(Element _eligibilityNote) {
        this._eligibilityNote = _eligibilityNote;
    }

    public List<String> getProgramName() {
        return programName;
    }

    public void setProgramName(List<String> programName) {
        this.programName = programName;
    }

    public List<Element> get_programName() {
        return _programName;
    }

    public void set_programName(List<Element> _programName) {
        this._programName = _programName;
    }

    public List<CodeableConcept> getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(List<CodeableConcept> characteristic) {
        this.characteristic = characteristic;
    }

    public List<CodeableConcept> getReferralMethod() {
        return referralMethod;
    }

    public void setReferralMethod(List<CodeableConcept> referralMethod) {
        this.referralMethod = referralMethod;
    }

    /**
     * May return null when unset; compare with Boolean.TRUE rather than unboxing to avoid a
     * NullPointerException.
     */
    public Boolean getAppointmentRequired() {
        return appointmentRequired;
    }

    public void setAppointmentRequired(Boolean appointmentRequired) {
        this.appointmentRequired = appointmentRequired;
    }

    public Element get_appointmentRequired() {
        return _appointmentRequired;
    }

    public void set_appointmentRequired(Element _appointmentRequired) {
        this._appointmentRequired = _appointmentRequired;
    }

    public List<HealthcareServiceAvailableTime> getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(List<HealthcareServiceAvailableTime> availableTime) {
        this.availableTime = availableTime;
    }

    public List<HealthcareServiceNotAvailable> getNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(List<HealthcareServiceNotAvailable> notAvailable) {
        this.notAvailable = notAvailable;
    }

    public String getAvailabilityExceptions() {
        return availabilityExceptions;
    }

    public void setAvailabilityExceptions(String availabilityExceptions) {
        this.availabilityExceptions = availabilityExceptions;
    }

    public Element get_availabilityExceptions() {
        return _availabilityExceptions;
    }

    public void set_availabilityExceptions(Element _availabilityExceptions) {
        this._availabilityExceptions = _availabilityExceptions;
    }

    public List<Reference> getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(List<Reference> endpoint) {
        this.endpoint = endpoint;
    }

}
