package com.jalmenex.life.mdm.core;

/**
 * Base class for all quantitative measurements.
 */
public class Measurement extends Observation {

  private static final long serialVersionUID = 3212238821L;

  public static final String TYPE_NAME = "/core/Measurement";

  /**
   * Coded entry of the parameter to be measured.
   */
  private CodedEntry parameterCode;

  /**
   * Numerical value with measurement unit.
   */
  private UnitValue value;

  /**
   * Indicates how the measurement was determined.
   */
  private CodedEntry informationSource;

  /**
   * Indicates a value interpreted by a formula.
   */
  private String calculationFormula;

  /**
   * The device used for the measurement.
   */
  private Device device;

  public CodedEntry getParameterCode() {
    return parameterCode;
  }

  public void setParameterCode(CodedEntry parameterCode) {
    this.parameterCode = parameterCode;
  }

  public UnitValue getValue() {
    return value;
  }

  public void setValue(UnitValue value) {
    this.value = value;
  }

  public CodedEntry getInformationSource() {
    return informationSource;
  }

  public void setInformationSource(CodedEntry informationSource) {
    this.informationSource = informationSource;
  }

  public String getCalculationFormula() {
    return calculationFormula;
  }

  public void setCalculationFormula(String calculationFormula) {
    this.calculationFormula = calculationFormula;
  }

  public Device getDevice() {
    return device;
  }

  public void setDevice(Device device) {
    this.device = device;
  }
}
