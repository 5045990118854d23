package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class ProUserRole implements Serializable {

	private static final long serialVersionUID = -3204272045896793075L;
}
