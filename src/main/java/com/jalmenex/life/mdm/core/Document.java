/*
 * Holds a document's thumbnails as a serializable bean. The getter returns the collection the
 * setter stored, so no copy is made and the caller's changes show through.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.util.Collection;

/**
 * A document with binary content.
 */
public class Document implements Serializable {

  private static final long serialVersionUID = 1092492847L;

  public static final String TYPE_NAME = "/core/Document";

  /**
   * The thumbnails of the document.
   */
  private Collection<Thumbnail> thumbnails;

  public Collection<Thumbnail> getThumbnails() {
    return thumbnails;
  }

  public void setThumbnails(Collection<Thumbnail> thumbnails) {
    this.thumbnails = thumbnails;
  }
}
