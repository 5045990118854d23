/*
 * Pairs a BigDecimal amount with a currency string in a serializable bean. Both fields start null,
 * and each setter stores its value as given.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount of money.
 */
public class MonetaryAmount implements Serializable {

  private static final long serialVersionUID = 2428621868L;

  public static final String TYPE_NAME = "/core/MonetaryAmount";

  /**
   * The amount.
   */
  private BigDecimal value;

  /**
   * The currency of the amount.
   */
  private String currency;

  public BigDecimal getValue() {
    return value;
  }

  /**
   * Nothing links this to the currency, so the amount and the currency can be set in either order,
   * or only one of them.
   */
  public void setValue(BigDecimal value) {
    this.value = value;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }
}
