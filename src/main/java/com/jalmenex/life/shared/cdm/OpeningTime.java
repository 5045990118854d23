/*
 * Serializable type declaring only its serialization version and carrying no data.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class OpeningTime implements Serializable
{
  private static final long serialVersionUID = 2542672105L;
}
