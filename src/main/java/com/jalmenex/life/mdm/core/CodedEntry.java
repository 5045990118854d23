package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * A code from a catalog (code system) together with its texts.
 */
public class CodedEntry implements Serializable {

  private static final long serialVersionUID = 1584060439L;

  public static final String TYPE_NAME = "/core/CodedEntry";

  /**
   * The code within the catalog.
   */
  private String code;

  /**
   * The text of the code as given by the catalog.
   */
  private String codeText;

  /**
   * A description of the coded entry.
   */
  private String description;

  /**
   * The name of the catalog (code system).
   */
  private String catalogName;

  /**
   * The version of the catalog.
   */
  private String catalogVersion;

  /**
   * The OID of the catalog.
   */
  private String catalogOid;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCodeText() {
    return codeText;
  }

  public void setCodeText(String codeText) {
    this.codeText = codeText;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getCatalogName() {
    return catalogName;
  }

  public void setCatalogName(String catalogName) {
    this.catalogName = catalogName;
  }

  public String getCatalogVersion() {
    return catalogVersion;
  }

  public void setCatalogVersion(String catalogVersion) {
    this.catalogVersion = catalogVersion;
  }

  public String getCatalogOid() {
    return catalogOid;
  }

  public void setCatalogOid(String catalogOid) {
    this.catalogOid = catalogOid;
  }
}
