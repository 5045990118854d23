package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * A thumbnail of a document.
 */
public class Thumbnail implements Serializable {

  private static final long serialVersionUID = 2278309923L;

  public static final String TYPE_NAME = "/core/Thumbnail";

  /**
   * The id of the thumbnail.
   */
  private String id;

  /**
   * The size of the thumbnail content in bytes.
   */
  private Integer contentSize;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Integer getContentSize() {
    return contentSize;
  }

  public void setContentSize(Integer contentSize) {
    this.contentSize = contentSize;
  }
}
