package com.jalmenex.life.client.util;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * An immutable coded entry.
 */
public class CodedEntry2 implements Serializable {
  private static final long serialVersionUID = -1921042409344844539L;

  private final String code;
  private final boolean active;
  private final String description;
  private final DateTime createdAt;

  /**
   * Creates a coded entry with all fields set on creation.
   *
   * @param code the code of this entry
   * @param active flag if the code is currently active
   * @param description a textual description of the code
   * @param createdAt the timestamp when the code was first created
   */
  public CodedEntry2(String code, boolean active, String description, DateTime createdAt) {
    this.code = code;
    this.active = active;
    this.description = description;
    this.createdAt = createdAt;
  }

  /**
   * Gets the code of this entry.
   *
   * @return the code
   */
  public String getCode() {
    return code;
  }

  /**
   * Gets the active flag of this entry.
   *
   * @return the active flag
   */
  public boolean isActive() {
    return active;
  }

  /**
   * Gets the description of this entry.
   *
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * Gets the timestamp when the code was first created.
   *
   * @return the creation timestamp
   */
  public DateTime getCreatedAt() {
    return createdAt;
  }
}
