/*
 * Serializable holder pairing a physician id with an account id; both are plain strings set and
 * read through accessors with no checks.
 */
package com.jalmenex.life.onlinepayment.dto;

import java.io.Serializable;

public class AccountData  implements Serializable {
  private static final long serialVersionUID = 7673313103070457905L;
  private String physicianId;
  private String accountId;

  public String getPhysicianId() {
    return physicianId;
  }
  public void setPhysicianId(String physicianId) {
    this.physicianId = physicianId;
  }
  public String getAccountId() {
    return accountId;
  }
  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }
}
