/*
 * Serializable filter for questionnaire templates that pairs a set of template ids with a
 * generation strategy. Either field may be left null, and the class does not evaluate either one.
 */
package com.jalmenex.life.questionnaire.api;

import com.jalmenex.life.questionnaire.dto.QuestionnaireGenerationStrategy;

import java.io.Serializable;
import java.util.Set;

public class QuestionnaireTemplateFilter implements Serializable {

   private static final long serialVersionUID = 1933957838787114188L;

   /**
    * A Set, so the same id given twice counts once. It is stored by reference as passed to setIds.
    */
   private Set<String> ids;
   private QuestionnaireGenerationStrategy questionnaireGenerationStrategy;

   public Set<String> getIds() {
      return ids;
   }

   public void setIds(Set<String> ids) {
      this.ids = ids;
   }

   public QuestionnaireGenerationStrategy getQuestionnaireGenerationStrategy() {
      return questionnaireGenerationStrategy;
   }

   public void setQuestionnaireGenerationStrategy(QuestionnaireGenerationStrategy questionnaireGenerationStrategy) {
      this.questionnaireGenerationStrategy = questionnaireGenerationStrategy;
   }
}
