package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class SearchLocation implements Serializable
{
  private static final long serialVersionUID = 1877557328L;
}
