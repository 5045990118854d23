package com.jalmenex.life.serviceinformation.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.serviceinformation.dto.WorkflowTemplate;
import com.jalmenex.life.serviceinformation.dto.WorkflowTemplateFilter;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@NonXA
@Remote
public interface WorkflowTemplateService
{

   /**
    * @param label the workflow label
    * @param appId the app id
    * @param country the country
    * @return the latest matching workflow templates including their sub templates
    */
   public @Nonnull List<WorkflowTemplate> loadLatestWorkflowTemplateRecursiveByLabelAndCountry(
            @Nonnull final String label, @Nonnull final String appId, @Nonnull final String country );

   /**
    * @param label the workflow label
    * @param appId the app id
    * @param country the country
    * @return the latest matching workflow templates including their sub templates
    */
   public @Nonnull List<WorkflowTemplate> loadLatestWorkflowTemplateRecursiveByLabelAppIdAndCountry(
            @Nonnull final String label, @Nonnull final String appId, @Nonnull final String country );

   /**
    * @param label the workflow label
    * @param appId the app id
    * @return the latest matching workflow templates including their sub templates
    */
   public @Nonnull List<WorkflowTemplate> loadLatestWorkflowTemplateRecursiveByLabelAndAppId(
            @Nonnull final String label, @Nonnull final String appId );

   /**
    * @param id the id of the workflow template
    * @return the workflow template including its sub templates
    */
   public @Nonnull List<WorkflowTemplate> loadWorkflowTemplateRecursiveById( @Nonnull final String id );

   /**
    * @param id the id of the workflow template
    * @return the workflow template
    */
   public @Nonnull WorkflowTemplate getWorkflowTemplateById( @Nonnull final String id );

   /**
    * @param label the workflow label
    * @param appId the app id
    * @param country the country
    * @return true if a matching template exists
    */
   boolean checkTemplateExists( @Nonnull String label, @Nonnull String appId, @Nonnull String country );

   /**
    * @param keys the keys of the templates to export
    * @param byApp whether the export is done by app
    */
   public void exportWorkflowTemplates( @Nullable List<String> keys, @Nullable Boolean byApp );

   /**
    * @param createTemplate the template to create
    */
   public void createTemplate( @Nonnull WorkflowTemplate createTemplate );

   /**
    * @param updatedTemplate the template to update
    */
   public void updateTemplate( @Nonnull WorkflowTemplate updatedTemplate );

   /**
    * @param workflowTemplateFilter the filter to apply
    * @return the matching workflow templates
    */
   public List<WorkflowTemplate> findWorkflowTemplates( @Nonnull WorkflowTemplateFilter workflowTemplateFilter );

   /**
    * @param id the id of the template to delete
    */
   public void deleteWorkflowTemplate( @Nonnull String id );
}
