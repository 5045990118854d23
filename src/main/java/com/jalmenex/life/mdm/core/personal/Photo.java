package com.jalmenex.life.mdm.core.personal;

import java.io.Serializable;

/**
 * The personal photo of a participant.
 */
public class Photo implements Serializable {

  private static final long serialVersionUID = 1526325107L;

  public static final String TYPE_NAME = "/core/personal/Photo";

  /**
   * The image data.
   */
  private byte[] photo;

  /**
   * The mime type of the image.
   */
  private String mimeType;

  public byte[] getPhoto() {
    return photo;
  }

  public void setPhoto(byte[] photo) {
    this.photo = photo;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }
}
