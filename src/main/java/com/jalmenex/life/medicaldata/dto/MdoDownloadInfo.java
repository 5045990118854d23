package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Where and how to download the content of an MDO.
 */
public class MdoDownloadInfo implements Serializable {

  private static final long serialVersionUID = 3691641365440892707L;
}
