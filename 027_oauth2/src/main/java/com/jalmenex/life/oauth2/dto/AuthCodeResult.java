package com.jalmenex.life.oauth2.dto;

import java.io.Serializable;

public class AuthCodeResult implements Serializable {

  private static final long serialVersionUID = -2072003325582549708L;
}
