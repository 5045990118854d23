package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * Base class for all medical entries.
 */
public class Medical implements Serializable {

  private static final long serialVersionUID = 3982877206L;

  public static final String TYPE_NAME = "/core/Medical";

  /**
   * A comment on the entry.
   */
  private String comment;

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
}
