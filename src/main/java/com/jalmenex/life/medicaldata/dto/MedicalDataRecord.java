/*
 * Bundles one MDO with what is stored alongside it: its classifications, its content bytes and its
 * thumbnails, each kept by reference as passed to the setters.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * An MDO with its classifications, content and thumbnails to be stored.
 */
public class MedicalDataRecord implements Serializable {

  private static final long serialVersionUID = -5421876231914518103L;

  private MedicalDataObject mdo;
  private Collection<byte[]> classifications;
  private byte[] content;
  /**
   * Each String key maps to one byte array, so putting a second array under the same key replaces
   * the first.
   */
  private Map<String, byte[]> thumbnails;

  public MedicalDataObject getMdo() {
    return mdo;
  }

  public void setMdo(final MedicalDataObject mdo) {
    this.mdo = mdo;
  }

  public Collection<byte[]> getClassifications() {
    return classifications;
  }

  public void setClassifications(final Collection<byte[]> classifications) {
    this.classifications = classifications;
  }

  public byte[] getContent() {
    return content;
  }

  public void setContent(final byte[] content) {
    this.content = content;
  }

  public Map<String, byte[]> getThumbnails() {
    return thumbnails;
  }

  public void setThumbnails(final Map<String, byte[]> thumbnails) {
    this.thumbnails = thumbnails;
  }
}
