/*
 * Medical subtype adding one coded entry, code, which is null until setCode runs; no validation is
 * applied to the value stored.
 */
package com.jalmenex.life.mdm.core;

public class RiskFactor
  extends Medical
{

  private static final long serialVersionUID = 1499925429L;
  public final static String TYPE_NAME = "/core/RiskFactor";
  private CodedEntry code;

  /**
   * @return The code
   */
  public CodedEntry getCode() {
    return code;
  }

  /**
   * @param code The code
   */
  public void setCode(CodedEntry code) {
    this.code = code;
  }

}
