package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * An identifier is a part of an ObjectReference.
 * <p>
 * The ObjectReference itself references an object in an external system.
 * <p>
 * An identifier is sufficient for retrieving an object.
 */
public class Identifier implements Serializable {

  private static final long serialVersionUID = 483327840L;

  public static final String TYPE_NAME = "/core/Identifier";

  /**
   * The proper name of the system as identifier.
   */
  private String systemName;

  /**
   * The OID as identifier.
   */
  private String systemOid;

  /**
   * The identifier of the object.
   */
  private String value;

  public String getSystemName() {
    return systemName;
  }

  public void setSystemName(String systemName) {
    this.systemName = systemName;
  }

  public String getSystemOid() {
    return systemOid;
  }

  public void setSystemOid(String systemOid) {
    this.systemOid = systemOid;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
