package com.jalmenex.life.questionnaire.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;
import com.jalmenex.life.questionnaire.dto.QuestionnaireDocument;
import com.jalmenex.life.questionnaire.dto.QuestionnaireDocumentFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEditorAccessData;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplate;
import com.jalmenex.life.questionnaire.dto.QuestionnaireVersion;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * EJB interface to access and maintain questionnaire related configuration data, like questionnaire templates.
 * 
 */
@Remote
@Categories(values = "questionnaire")
public interface QuestionnaireConfigService {

   public @Nonnull Collection<QuestionnaireTemplate> findTemplates(String appointmentId);

   /**
    * Create or update a list of templates. The elements id of the list can be null.
    *
    * @param templates list of templates
    * @return the stored template reference
    */
   public @Nonnull List<QuestionnaireTemplate> updateTemplates(@Nonnull List<QuestionnaireTemplate> templates);

   /**
    * Return the template reference of a previously stored template.
    *
    * @param id the element id of the previously stored/in list of updateTemplates delivered template
    * @return the stored template reference
    */
   public @Nonnull QuestionnaireTemplate getTemplate(@Nonnull String id);

   /**
    * Return all template attributes
    *
    * @param templateIds list of templates ids
    * @return collection of Questionnaire templates
    */
   public @Nonnull Collection<QuestionnaireTemplate> getTemplates(@Nonnull Collection<String> templateIds);

   public @Nonnull List<QuestionnaireCondition> createQuestionnaireConditions(@Nonnull List<QuestionnaireCondition> conditions,
         @Nullable String cultureCode);

   public @Nonnull List<QuestionnaireCondition> getQuestionnaireConditions(@Nullable String cultureCode);

   public @Nonnull List<QuestionnaireCondition> getQuestionnaireConditionsByCriteria(@Nonnull String questionnaire,
         @Nullable String physicianId, @Nullable String appointmentTypeId, @Nullable Map<String, Boolean> flags,
         @Nullable String cultureCode);

   public Collection<QuestionnaireCondition> findQuestionnaireConditionsByFilter(@Nonnull QuestionnaireConditionFilter filter);

   /**
    * Find questionnaire conditions based on a list of filters (can be more than one).
    * 
    * @param filter list of filters
    */
   public Collection<QuestionnaireCondition> findQuestionnaireConditionsByFilters(@Nonnull Collection<QuestionnaireConditionFilter> filter);

   /**
    * Update questionnaireCondition.
    *
    * @param questionnaireCondition
    *           list of questionnaireCondition
    * @return questionnaireCondition
    */
   public @Nonnull List<QuestionnaireCondition> updateQuestionnaireConditions(@Nonnull List<QuestionnaireCondition> questionnaireCondition);

   public void deleteQuestionnaireConditions(@Nonnull Collection<String> questionnaireCondition);

   public void importQuestionnaireFromJsonFile(@Nonnull byte[] jsonFile,String fileName);

   /**
    * Imports the available questionnaires.
    */
   public void importQuestionnaires();

   /**
    * Delete a template based on the id.
    *
    * @param cultureCode
    * @param templateId String id of template to delete
    */
   public void deleteTemplate(@Nonnull String templateId, @Nullable String cultureCode);

   /**
    * Imports questionnaire templates from the given file paths.
    *
    * @param filePathList File location(s) for template import.
    * @param cultureCode Language Code of the language of the template filePath
    */
   public @Nonnull List<QuestionnaireTemplate> importQuestionnaireTemplates(@Nonnull List<String> filePathList,@Nullable String cultureCode);

   /**
    * Retrieves the metadata for a {@link QuestionnaireEditorAccessData} container
    *
    * @param key the id of the required access data set
    * @return a QuestionnaireEditorAccessData object corresponding to the given id
    */
   public QuestionnaireEditorAccessData findQuestionnaireEditorAccessData(@Nonnull String key);

   /**
    * Removes an access data container by it's id
    *
    * @param id Id of the access data container
    */
   public void deleteQuestionnaireEditorAccessData(@Nonnull String id);

   /**
    * Update questionnaire Editor AccessData container
    *
    * @param accessData QuestionaireAccessData object to be stored
    * @return The stored access data object
    */
   public @Nonnull QuestionnaireEditorAccessData updateQuestionnaireEditorAccessData(@Nonnull QuestionnaireEditorAccessData accessData);

   /**
    * Returns the url for the local questionnaire editor.
    *
    * @param appInternalIdPatient the appInternalIdPatient to be inserted
    * @param appUserId the app user id (the participant) to be inserted
    * @return The assembled url
    */
   public @Nonnull String getQuestionnaireEditorUrl(@Nullable String appUserId, @Nullable String appInternalIdPatient);

   /**
    * Find and return the templates of the participant.
    *
    * @param cultureCode
    * @return collection of Questionnaire templates
    */
   public @Nonnull Collection<QuestionnaireTemplate> getTemplatesByParticipant(@Nullable String cultureCode);

   /**
    * Checks if an access data container with the given id exists
    *
    * @param id Id of the access data container
    * @return true if such a container exists, false else
    */
   public boolean hasQuestionnaireEditorAccessData(@Nullable String id);

   /**
    * Imports a Questionnaire Template from the given file path.
    *
    * @param filePath template file location
    * @param cultureCode Language Code of the language of the template filePath
    */
   public @Nonnull QuestionnaireTemplate importQuestionnaireTemplate(@Nonnull String filePath,@Nullable String cultureCode);

   /**
    * Method to delete one or more existing questionnaire templates.
    * 
    * @param templateIds
    */
   void deleteQuestionnaireTemplates(@Nonnull Collection<String> templateIds,@Nullable String cultureCode);

   /**
    * Method to activate or deactivate a template.
    * 
    * @param id identifier of questionnaire template
    * @param isActive state to apply
    */
   public void setActivationStateOfQuestionnaireTemplate(@Nonnull String id, boolean isActive);

   /**
    * Find and return all templates with applied filter.
    *
    * @param filter filter criteria for templates
    * @return collection of Questionnaire templates
    */
   public @Nonnull Collection<QuestionnaireTemplate> getTemplatesByFilter(@Nonnull QuestionnaireTemplateFilter filter);

   /**
    * Retrieves {@link QuestionnaireVersion}s based on the delivered versions and page reference.
    * 
    * @param versions delivered questionnaire version numbers
    * @param listPage Helper object requesting a list set based on a specific page
    * @return a list of {@link QuestionnaireVersion}
    */
   public @Nonnull Collection<QuestionnaireVersion> findQuestionnaireVersions(@Nullable Collection<Double> versions, @Nullable ListPage listPage);

   /**
    * Creates and persists a new Questionnaire Version {@link QuestionnaireVersion}
    * 
    * @param questionnaireVersion the object to persist
    * @return persisted questionnaire version
    */
   public @Nonnull QuestionnaireVersion createQuestionnaireVersion(@Nonnull QuestionnaireVersion questionnaireVersion);

   /**
    * Updates questionnaireVersion
    * 
    * @param questionnaireVersion an already persisted object
    * @return Questionnaire version.
    */
   public @Nonnull QuestionnaireVersion updateQuestionnaireVersion(@Nonnull QuestionnaireVersion questionnaireVersion);

   /**
    * Delete an existing questionnaireversion by id
    * 
    * @param id questionnaireversion id
    */
   public void deleteQuestionnaireVersion(@Nonnull String id);

   /**
    * Creates a set of given questionnaire documents
    * 
    * @param questionnaireDocuments the documents to create
    * @return the newly created documents
    */
   public Collection<QuestionnaireDocument> createQuestionnaireDocuments(@Nonnull Collection<QuestionnaireDocument> questionnaireDocuments);

   /**
    * Updates a set of questionnaireDocuments
    * 
    * @param questionnaireDocuments the documents to update
    */
   public Collection<QuestionnaireDocument> updateQuestionnaireDocuments(@Nonnull Collection<QuestionnaireDocument> questionnaireDocuments);

   /**
    * Retrieves the questionnaire documents for the given questionnaire templateId
    * 
    * @param templateId the questionnaire template id to get the documents for
    * @return a collection of questionnaire documents
    */
   public Collection<QuestionnaireDocument> findQuestionnaireDocuments(@Nullable String templateId);

   /**
    * Retrieves questionnaire documents based on questionnaireDocument filter
    * 
    * @param filter the QuestionnaireDocumentFilter instance to directly define values to filter for
    * @return questionnaire documents matching the given filter
    */
   public Collection<QuestionnaireDocument> findQuestionnaireDocumentsByFilter(@Nonnull QuestionnaireDocumentFilter filter);

   /**
    * Retrieves questionnaire document by given id
    * 
    * @param id the id to get the questionnaire document for
    * @return questionnaire document
    */
   public QuestionnaireDocument getQuestionnaireDocumentById(@Nonnull String id);

   /**
    * Deletes the given questionnaire documents
    * 
    * @param ids a collection of ids to be deleted
    */
   public void deleteQuestionnaireDocuments(@Nonnull Collection<String> ids);

   /**
    * Assigns the given system templates to an institution
    *
    * @param ids a collection of template ids
    * @param instId the institution id
    */
   public Collection<QuestionnaireTemplate> assignSystemTemplateInstitution(@Nonnull Collection<String> ids,@Nonnull String instId);

}
