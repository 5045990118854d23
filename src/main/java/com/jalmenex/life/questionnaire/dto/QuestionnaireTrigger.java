/*
 * Serializable description of what triggers a questionnaire: a trigger type and the id of the
 * object that caused it. Both fields are independently settable and nullable.
 */
package com.jalmenex.life.questionnaire.dto;

import java.io.Serializable;

public class QuestionnaireTrigger implements Serializable {

   private static final long serialVersionUID = 3019928873288076717L;

   private String objectId;
   private QuestionnaireTriggerType type;

   public String getObjectId() {
      return objectId;
   }

   public void setObjectId(String objectId) {
      this.objectId = objectId;
   }

   public QuestionnaireTriggerType getType() {
      return type;
   }

   public void setType(QuestionnaireTriggerType type) {
      this.type = type;
   }
}
