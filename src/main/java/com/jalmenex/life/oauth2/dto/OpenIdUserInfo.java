/*
 * Serializable class with no fields besides serialVersionUID.
 */
package com.jalmenex.life.oauth2.dto;

import java.io.Serializable;

public class OpenIdUserInfo implements Serializable {

  private static final long serialVersionUID = 4278320612248659516L;
}
