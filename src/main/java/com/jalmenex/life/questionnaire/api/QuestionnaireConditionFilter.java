/*
 * Serializable filter criteria for questionnaire conditions: an institution id, a physician id, an
 * appointment type id and a map of named boolean flags. Each field is set on its own and may stay
 * null. The class only carries these values and does not evaluate them itself.
 */
package com.jalmenex.life.questionnaire.api;

import java.io.Serializable;
import java.util.Map;

public class QuestionnaireConditionFilter implements Serializable {

   private static final long serialVersionUID = 3498362692034541803L;

   private String institutionId;
   private String physicianId;
   private String appointmentTypeId;
   /**
    * The setter stores the caller's map by reference, so later changes to that map show up through
    * getFlags.
    */
   private Map<String, Boolean> flags;

   public String getInstitutionId() {
      return institutionId;
   }

   public void setInstitutionId(String institutionId) {
      this.institutionId = institutionId;
   }

   public String getPhysicianId() {
      return physicianId;
   }

   public void setPhysicianId(String physicianId) {
      this.physicianId = physicianId;
   }

   public String getAppointmentTypeId() {
      return appointmentTypeId;
   }

   public void setAppointmentTypeId(String appointmentTypeId) {
      this.appointmentTypeId = appointmentTypeId;
   }

   public Map<String, Boolean> getFlags() {
      return flags;
   }

   public void setFlags(Map<String, Boolean> flags) {
      this.flags = flags;
   }
}
