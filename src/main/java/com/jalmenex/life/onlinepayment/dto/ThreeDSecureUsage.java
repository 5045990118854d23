/*
 * Serializable wrapper around a single nullable support flag.
 */
package com.jalmenex.life.onlinepayment.dto;

import java.io.Serializable;

/**
 * Sub-object that represents whether 3D Secure is supported.
 *
 */
public class ThreeDSecureUsage implements Serializable {
  private static final long serialVersionUID = 6349143878249786597L;

  /**
   * A Boolean rather than boolean, so null stays distinct from false; unboxing an unset value
   * throws.
   */
  private Boolean supported;

  public Boolean isSupported() {
    return supported;
  }

  public void setSupported(Boolean supported) {
    this.supported = supported;
  }
}
