package com.jalmenex.life.mdm.core;

import java.io.Serializable;

public class Telecom
  implements Serializable
{

  private static final long serialVersionUID = 1816405568L;
  public final static String TYPE_NAME = "/core/Telecom";
  private String telecomData;
  private CodedEntry type;


  /**
   * @return The telecomData
   */
  public String getTelecomData() {
    return telecomData;
  }

  /**
   * @param telecomData The telecomData
   */
  public void setTelecomData(String telecomData) {
    this.telecomData = telecomData;
  }

  /**
   * @return The type
   */
  public CodedEntry getType() {
    return type;
  }

  /**
   * @param type The type
   */
  public void setType(CodedEntry type) {
    this.type = type;
  }

}
