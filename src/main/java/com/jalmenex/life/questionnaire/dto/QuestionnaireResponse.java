/*
 * Serializable response that pairs a mailing token with a collection of encrypted questionnaires.
 * Both are plain settable fields with no checks.
 */
package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;
import java.util.Collection;

public class QuestionnaireResponse implements Serializable {

   private static final long serialVersionUID = 3837403873564587028L;

   private String mailingToken;
   /**
    * The collection is kept by reference as given to the setter. The questionnaires in it stay in
    * their encrypted form.
    */
   private Collection<QuestionnaireEncrypted> questionnaireEncrypted;

   public String getMailingToken() {
      return mailingToken;
   }

   public void setMailingToken(String mailingToken) {
      this.mailingToken = mailingToken;
   }

   public Collection<QuestionnaireEncrypted> getQuestionnaireEncrypted() {
      return questionnaireEncrypted;
   }

   public void setQuestionnaireEncrypted(Collection<QuestionnaireEncrypted> questionnaireEncrypted) {
      this.questionnaireEncrypted = questionnaireEncrypted;
   }
}
