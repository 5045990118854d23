package com.jalmenex.life.client.util.legacy;

import org.joda.time.DateTime;

/**
 * Legacy representation of a catalog definition.
 */

public class LegacyCatalog {

  /**
   * the name/id of the catalog.
   */
  private String name;

  /**
   * the coded system for the entries of the catalog.
   */
  private String codesystem;

  /**
   * textual description of catalog's contents.
   */
  private String description;

  /**
   * name of the entity of the catalog entries.
   */
  private String entityName;

  /**
   * start of validity of the catalog definition.
   */
  private DateTime effectiveFrom;

  /**
   * end of validity of the catalog definition.
   */
  private DateTime effectiveUntil;

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(final String name) {
    this.name = name;
  }

  /**
   * @return the codesystem
   */
  public String getCodesystem() {
    return codesystem;
  }

  /**
   * @param codesystem the codesystem to set
   */
  public void setCodesystem(final String codesystem) {
    this.codesystem = codesystem;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(final String description) {
    this.description = description;
  }

  /**
   * @return the entityName
   */
  public String getEntityName() {
    return entityName;
  }

  /**
   * @param entityName the entityName to set
   */
  public void setEntityName(final String entityName) {
    this.entityName = entityName;
  }

  /**
   * @return the effectiveFrom
   */
  public DateTime getEffectiveFrom() {
    return effectiveFrom;
  }

  /**
   * @param effectiveFrom the effectiveFrom to set
   */
  public void setEffectiveFrom(final DateTime effectiveFrom) {
    this.effectiveFrom = effectiveFrom;
  }

  /**
   * @return the effectiveUntil
   */
  public DateTime getEffectiveUntil() {
    return effectiveUntil;
  }

  /**
   * @param effectiveUntil the effectiveUntil to set
   */
  public void setEffectiveUntil(final DateTime effectiveUntil) {
    this.effectiveUntil = effectiveUntil;
  }
}
