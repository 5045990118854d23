/*
 * Pairs an int count with a Period unit. Nothing checks either field, so a new instance holds 0
 * and a null unit.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class Duration implements Serializable
{
  private static final long serialVersionUID = 1132230757382561059L;

  private int value;
  private Period unit;

  public int getValue()
  {
    return value;
  }

  public void setValue( final int value )
  {
    this.value = value;
  }

  public Period getUnit()
  {
    return unit;
  }

  public void setUnit( final Period unit )
  {
    this.unit = unit;
  }
}
