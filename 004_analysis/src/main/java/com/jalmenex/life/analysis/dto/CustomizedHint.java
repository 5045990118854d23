package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Hint customized for a participant.
 */
public class CustomizedHint implements Serializable {

	private static final long serialVersionUID = -6195823957557063250L;
}
