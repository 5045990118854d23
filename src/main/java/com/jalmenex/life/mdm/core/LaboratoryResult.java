package com.jalmenex.life.mdm.core;

import org.joda.time.LocalDate;

/**
 * LaboratoryResult.
 */
public class LaboratoryResult extends Medical {

  private static final long serialVersionUID = 1060798247L;

  public static final String TYPE_NAME = "/core/LaboratoryResult";

  /**
   * Date of receipt of the report.
   */
  private LocalDate dateOfReceipt;

  /**
   * Laboratory result as text.
   */
  private String resultText;

  /**
   * Laboratory result as numerical value.
   */
  private UnitValue resultValue;

  /**
   * Date and time point when the sample was taken.
   */
  private LocalDate sampleDate;

  /**
   * The numerical maximum value of a given standard value range.
   */
  private String standardValueMax;

  /**
   * The numerical minimum value of a given standard value range.
   */
  private String standardValueMin;

  /**
   * Normal value range as text.
   */
  private String standardValueText;

  /**
   * The name of the examination.
   */
  private String testName;

  /**
   * The threshold indicator.
   */
  private String thresholdIndicator;

  /**
   * An identifier of the kind of test and why it was performed at all.
   */
  private String testIdent;

  public LocalDate getDateOfReceipt() {
    return dateOfReceipt;
  }

  public void setDateOfReceipt(LocalDate dateOfReceipt) {
    this.dateOfReceipt = dateOfReceipt;
  }

  public String getResultText() {
    return resultText;
  }

  public void setResultText(String resultText) {
    this.resultText = resultText;
  }

  public UnitValue getResultValue() {
    return resultValue;
  }

  public void setResultValue(UnitValue resultValue) {
    this.resultValue = resultValue;
  }

  public LocalDate getSampleDate() {
    return sampleDate;
  }

  public void setSampleDate(LocalDate sampleDate) {
    this.sampleDate = sampleDate;
  }

  public String getStandardValueMax() {
    return standardValueMax;
  }

  public void setStandardValueMax(String standardValueMax) {
    this.standardValueMax = standardValueMax;
  }

  public String getStandardValueMin() {
    return standardValueMin;
  }

  public void setStandardValueMin(String standardValueMin) {
    this.standardValueMin = standardValueMin;
  }

  public String getStandardValueText() {
    return standardValueText;
  }

  public void setStandardValueText(String standardValueText) {
    this.standardValueText = standardValueText;
  }

  public String getTestName() {
    return testName;
  }

  public void setTestName(String testName) {
    this.testName = testName;
  }

  public String getThresholdIndicator() {
    return thresholdIndicator;
  }

  public void setThresholdIndicator(String thresholdIndicator) {
    this.thresholdIndicator = thresholdIndicator;
  }

  public String getTestIdent() {
    return testIdent;
  }

  public void setTestIdent(String testIdent) {
    this.testIdent = testIdent;
  }
}
