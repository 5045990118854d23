/*
 * Lifecycle states of a questionnaire. Each constant overrides two checks: which target status it
 * may move to, and whether its content may be updated. Allowed moves are NEW to ASSIGNED, ASSIGNED
 * to SAVED, SUBMITTED or CANCELLED, SAVED to SAVED, SUBMITTED or CANCELLED, and SUBMITTED to
 * RECEIVED. RECEIVED, CANCELLED and ARCHIVED allow no move, and updates are allowed only in
 * ASSIGNED, SAVED and SUBMITTED.
 */
package com.jalmenex.life.questionnaire.dto;

/**
 * Status of an questionnaire.
 */
public enum QuestionnaireStatus {

   NEW {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         return status == ASSIGNED;
      }

      @Override
      public boolean updateAllowed() {
         return false;
      }
   },
   ASSIGNED {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         return status == SAVED || status == SUBMITTED || status == CANCELLED;
      }

      @Override
      public boolean updateAllowed() {
         return true;
      }
   },
   SAVED {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         // SAVED is the only status that may move to itself, so repeated saves pass; for example
         // SAVED.transitionAllowed(SAVED) is true while ASSIGNED.transitionAllowed(ASSIGNED) is
         // false.
         return status == SUBMITTED || status == SAVED || status == CANCELLED;
      }

      @Override
      public boolean updateAllowed() {
         return true;
      }
   },
   SUBMITTED {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         return status == RECEIVED;
      }

      @Override
      public boolean updateAllowed() {
         return true;
      }
   },
   RECEIVED {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         return false;
      }

      @Override
      public boolean updateAllowed() {
         return false;
      }
   },
   CANCELLED {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         return false;
      }

      @Override
      public boolean updateAllowed() {
         return false;
      }
   },
   ARCHIVED {
      @Override
      public boolean transitionAllowed(QuestionnaireStatus status) {
         return false;
      }

      @Override
      public boolean updateAllowed() {
         return false;
      }
   };

   /**
    * Every current constant overrides both methods, so these permissive defaults are never reached
    * now; a new constant that does not override them would allow every move and every update.
    */
   public boolean transitionAllowed(QuestionnaireStatus status) {
      return true;
   }

   public boolean updateAllowed() {
      return true;
   }

}
