/*
 * Declares the remote administration contract for surveys: creating, listing, fetching, updating
 * and deleting survey definitions, deleting entries by id list or by participant, reading
 * per-survey statistics as a list of Survey objects, and reporting a version string.
 */
package com.jalmenex.life.survey.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.survey.dto.Survey;
import com.jalmenex.life.survey.dto.SurveyDefinition;
import com.jalmenex.life.survey.dto.SurveyFilter;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@NonXA
@Remote
public interface SurveyConfigService {
    SurveyDefinition createSurveyDefinition(@Nonnull SurveyDefinition surveyDefinition);

    Collection<SurveyDefinition> findAllSurveyDefinitions();

    SurveyDefinition updateSurveyDefinition(@Nonnull SurveyDefinition surveyDefinition);

    void deleteSurveyDefinition(@Nonnull String surveyDefinitionId);

    void deleteSurveyDefinitionsByFilter(@Nonnull SurveyFilter surveyFilter);

    void deleteSurveyEntries(@Nonnull List<String> entryIds);

    @Nonnull
    String getVersion();

    public void deleteSurveyEntriesForParticipant(@Nonnull String participatId);

    SurveyDefinition get(String surveyId);

    List<Survey> getSurveyDefinitionStatistics(@Nonnull String surveyId);
}
