package com.jalmenex.life.client.util.adhoc;

import java.io.Serializable;

/**
 * A secret and a salt from which the ad-hoc key is derived to access ad-hoc encrypted data.
 */
public class AdHocContext implements Serializable {

  private byte[] salt;

  private String secret;

  public byte[] getSalt() {
    return salt;
  }

  public void setSalt(byte[] salt) {
    this.salt = salt;
  }

  public String getSecret() {
    return secret;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }
}
