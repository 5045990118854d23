/*
 * Criteria for selecting medical view accesses by ids, token, owner id or requester id. The class
 * only stores them, so each starts null, and how a null is read is left to the code that uses the
 * filter.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Filter for medical view accesses.
 */
public class MedicalViewAccessFilter implements Serializable {

  private static final long serialVersionUID = -3538699755972875035L;

  /**
   * Kept by reference as passed in.
   */
  private Collection<String> ids;
  private String token;
  private String ownerCgmId;
  private String requestCgmId;

  public Collection<String> getIds() {
    return ids;
  }

  public void setIds(final Collection<String> ids) {
    this.ids = ids;
  }

  public String getToken() {
    return token;
  }

  public void setToken(final String token) {
    this.token = token;
  }

  public String getOwnerCgmId() {
    return ownerCgmId;
  }

  public void setOwnerCgmId(final String ownerCgmId) {
    this.ownerCgmId = ownerCgmId;
  }

  public String getRequestCgmId() {
    return requestCgmId;
  }

  public void setRequestCgmId(final String requestCgmId) {
    this.requestCgmId = requestCgmId;
  }
}
