/*
 * Serializable pair of an authorization code and a client id, both plain strings that are set only
 * through setters and not validated here.
 */
package com.jalmenex.life.oauth2.dto;

import java.io.Serializable;

public class AuthCodeResult implements Serializable {

  private static final long serialVersionUID = -2072003325582549708L;

  private String code;

  private String clientId;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }
}
