package com.jalmenex.life.mdm.core;

/**
 * Immunization.
 */
public class Immunization extends Medical {

  private static final long serialVersionUID = 3283182329L;

  public static final String TYPE_NAME = "/core/Immunization";

  /**
   * Coded entry of an immunization.
   */
  private CodedEntry code;

  /**
   * The author who is responsible for the execution of the immunization.
   */
  private Author performer;

  /**
   * A description of the immunization.
   */
  private String description;

  /**
   * The indicator of the reason why the vaccine informed. Codes may be used from SNOMED-CT
   * (Clinical Findings) or ICD-10-GM/ICD-10.
   */
  private CodedEntry diagnosis;

  /**
   * Indicates the type of vaccine administered.
   */
  private CodedEntry vaccine;

  /**
   * Lot number of the vaccine product.
   */
  private String lotNumber;

  /**
   * The quantity of vaccine product that was administered.
   */
  private UnitValue doseQuantity;

  /**
   * Indicates the reason why the vaccine was given.
   */
  private String reasonGiven;

  /**
   * Describes the body site at which the vaccine was administered.
   */
  private CodedEntry bodySite;

  /**
   * The path by which the vaccine product is taken into the body.
   */
  private CodedEntry routeOfAdministration;

  public CodedEntry getCode() {
    return code;
  }

  public void setCode(CodedEntry code) {
    this.code = code;
  }

  public Author getPerformer() {
    return performer;
  }

  public void setPerformer(Author performer) {
    this.performer = performer;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public CodedEntry getDiagnosis() {
    return diagnosis;
  }

  public void setDiagnosis(CodedEntry diagnosis) {
    this.diagnosis = diagnosis;
  }

  public CodedEntry getVaccine() {
    return vaccine;
  }

  public void setVaccine(CodedEntry vaccine) {
    this.vaccine = vaccine;
  }

  public String getLotNumber() {
    return lotNumber;
  }

  public void setLotNumber(String lotNumber) {
    this.lotNumber = lotNumber;
  }

  public UnitValue getDoseQuantity() {
    return doseQuantity;
  }

  public void setDoseQuantity(UnitValue doseQuantity) {
    this.doseQuantity = doseQuantity;
  }

  public String getReasonGiven() {
    return reasonGiven;
  }

  public void setReasonGiven(String reasonGiven) {
    this.reasonGiven = reasonGiven;
  }

  public CodedEntry getBodySite() {
    return bodySite;
  }

  public void setBodySite(CodedEntry bodySite) {
    this.bodySite = bodySite;
  }

  public CodedEntry getRouteOfAdministration() {
    return routeOfAdministration;
  }

  public void setRouteOfAdministration(CodedEntry routeOfAdministration) {
    this.routeOfAdministration = routeOfAdministration;
  }
}
