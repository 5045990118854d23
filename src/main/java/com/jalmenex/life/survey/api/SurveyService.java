/*
 * Declares the remote client-facing survey contract: finding definitions that match a filter,
 * adding an entry with a status to a survey and returning a String, and reporting a non-null
 * version string.
 */
package com.jalmenex.life.survey.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.survey.dto.Status;
import com.jalmenex.life.survey.dto.SurveyDefinition;
import com.jalmenex.life.survey.dto.SurveyFilter;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@NonXA
@Remote
public interface SurveyService {
    List<SurveyDefinition> findSurveyDefinitions(@Nonnull SurveyFilter surveyFilter);

    String addSurveyEntry(@Nonnull String surveyId, @Nonnull Status status);

    @Nonnull
    String getVersion();
}
