package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.util.List;

/**
 * Drug.
 */
public class Drug implements Serializable {

  private static final long serialVersionUID = 3128661911L;

  public static final String TYPE_NAME = "/core/Drug";

  /**
   * Coded entry of a drug.
   */
  private CodedEntry code;

  /**
   * Describes the producer of the drug.
   */
  private String producer;

  /**
   * Dosage form of the drug.
   */
  private CodedEntry dosageForm;

  /**
   * Specifies the pharmaceutical norm to which the drug's packaging conforms.
   */
  private String packageNorm;

  /**
   * Specifies the packaging of a drug.
   */
  private String packageSize;

  /**
   * Number indicating the divisibility of the medicine.
   */
  private Integer divisibility;

  /**
   * List of anatomic therapeutic chemistry (of the drug).
   */
  private List<CodedEntry> atcs;

  /**
   * List of active or inactive ingredients in the drug.
   */
  private List<Ingredient> ingredients;

  /**
   * Route of administration of the drug.
   */
  private List<CodedEntry> routeOfAdministration;

  public CodedEntry getCode() {
    return code;
  }

  public void setCode(CodedEntry code) {
    this.code = code;
  }

  public String getProducer() {
    return producer;
  }

  public void setProducer(String producer) {
    this.producer = producer;
  }

  public CodedEntry getDosageForm() {
    return dosageForm;
  }

  public void setDosageForm(CodedEntry dosageForm) {
    this.dosageForm = dosageForm;
  }

  public String getPackageNorm() {
    return packageNorm;
  }

  public void setPackageNorm(String packageNorm) {
    this.packageNorm = packageNorm;
  }

  public String getPackageSize() {
    return packageSize;
  }

  public void setPackageSize(String packageSize) {
    this.packageSize = packageSize;
  }

  public Integer getDivisibility() {
    return divisibility;
  }

  public void setDivisibility(Integer divisibility) {
    this.divisibility = divisibility;
  }

  public List<CodedEntry> getAtcs() {
    return atcs;
  }

  public void setAtcs(List<CodedEntry> atcs) {
    this.atcs = atcs;
  }

  public List<Ingredient> getIngredients() {
    return ingredients;
  }

  public void setIngredients(List<Ingredient> ingredients) {
    this.ingredients = ingredients;
  }

  public List<CodedEntry> getRouteOfAdministration() {
    return routeOfAdministration;
  }

  public void setRouteOfAdministration(List<CodedEntry> routeOfAdministration) {
    this.routeOfAdministration = routeOfAdministration;
  }
}
