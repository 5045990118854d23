/*
 * Holds one record prepared for upload: the client object it came from, its position in the
 * caller's list, and the parts that are sent (service object, classifications, content, key,
 * thumbnails). The fields are package-private, so other classes in this package read them directly
 * rather than through the getters.
 */
package com.jalmenex.life.records;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class MdoEntry {

  final MDO mdo;
  /**
   * Position of the source object in the caller's list; the uploader writes the server-identified
   * replacement back at this index.
   */
  final int index;
  MedicalDataObject medicalDataObject;
  Collection<byte[]> classifications;
  byte[] content;
  /**
   * Content key, which may be null; it is passed on when access rights are built for the stored
   * record.
   */
  byte[] key;
  Map<String, byte[]> thumbnails;

  public MdoEntry(
      MDO mdo,
      MedicalDataObject medicalDataObject,
      Collection<byte[]> classifications,
      int index,
      byte[] content,
      @Nullable byte[] key,
      @Nullable Map<String, byte[]> thumbnails) {

    this.mdo = mdo;
    this.medicalDataObject = medicalDataObject;
    this.classifications = classifications;
    this.index = index;
    this.content = content;
    this.key = key;
    this.thumbnails = thumbnails;
  }

  public MedicalDataObject getMedicalDataObject() {
    return medicalDataObject;
  }

  public Collection<byte[]> getClassifications() {
    return classifications;
  }

  public byte[] getContent() {
    return content;
  }

  public Map<String, byte[]> getThumbnails() {
    return thumbnails;
  }

  public byte[] getKey() {
    return key;
  }

  public MDO getMdo() {
    return mdo;
  }

  public int getIndex() {
    return index;
  }

  public void setMedicalDataObject(MedicalDataObject medicalDataObject) {
    this.medicalDataObject = medicalDataObject;
  }

  public void setContent(byte[] newContent) {
    this.content = newContent;
  }

  public void setKey(byte[] key) {
    this.key = key;
  }

  public void setThumbnails(Map<String, byte[]> thumbnails) {
    this.thumbnails = thumbnails;
  }

  public void setClassifications(Set<byte[]> classifications) {
    this.classifications = classifications;
  }
}
