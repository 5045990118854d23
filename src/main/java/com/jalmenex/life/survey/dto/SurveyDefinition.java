/*
 * Serializable type declaring only its serialization version and no survey data.
 */
package com.jalmenex.life.survey.dto;

import java.io.Serializable;

public class SurveyDefinition implements Serializable {

    private static final long serialVersionUID = -1494517824950814277L;
}
