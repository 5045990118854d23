/*
 * Serializable type with only a serialization version and no filter fields.
 */
package com.jalmenex.life.survey.dto;

import java.io.Serializable;

public class SurveyFilter implements Serializable {

    private static final long serialVersionUID = -2638327822651887990L;
}
