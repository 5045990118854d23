/*
 * Groups an insurer name, a private-insurance flag and two number strings, and Patient refers to
 * it through insuranceData. The setters accept any value, null strings included, without
 * validation.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class InsuranceData implements Serializable
{
  private static final long serialVersionUID = -7094342400884105315L;

  private String insuranceName;
  /**
   * The primitive defaults to false, so an instance whose flag was never set reads as not private.
   */
  private boolean privateInsurance;
  private String insurantNumber;
  private String healthInsuranceNumber;

  public String getInsuranceName()
  {
    return insuranceName;
  }

  public void setInsuranceName( String insuranceName )
  {
    this.insuranceName = insuranceName;
  }

  public boolean isPrivateInsurance()
  {
    return privateInsurance;
  }

  public void setPrivateInsurance( boolean privateInsurance )
  {
    this.privateInsurance = privateInsurance;
  }

  public String getInsurantNumber()
  {
    return insurantNumber;
  }

  public void setInsurantNumber( String insurantNumber )
  {
    this.insurantNumber = insurantNumber;
  }

  public String getHealthInsuranceNumber()
  {
    return healthInsuranceNumber;
  }

  public void setHealthInsuranceNumber( String healthInsuranceNumber )
  {
    this.healthInsuranceNumber = healthInsuranceNumber;
  }
}
