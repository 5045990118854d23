/*
 * Mutable data holder for one selectable answer of a question, carrying text by key, an ex id and
 * the questions that hang off this answer. AnswerOption and Question refer to each other, so a
 * questionnaire forms a tree of questions and answers.
 */
package com.jalmenex.life.questionnaire.dto;

import com.jalmenex.life.common.dto.VersionedObject;

import java.util.List;
import java.util.Map;

/**
 * Possible options of a questionnaire answer.
 */
public class AnswerOption extends VersionedObject {

   private static final long serialVersionUID = 3253925306985793913L;
   private Map<String,String> text;
   /**
    * Each Question here holds its own answer list, so the tree can nest further; the list is
    * stored and returned as given, not copied.
    */
   private List<Question> dependentQuestions;

   /** The ex id of the answer */
   private String exId;

   public Map<String,String> getText() {
      return text;
   }

   public void setText(Map<String,String> text) {
      this.text = text;
   }

   public List<Question> getDependentQuestions() {
      return dependentQuestions;
   }

   public void setDependentQuestions(List<Question> dependentQuestions) {
      this.dependentQuestions = dependentQuestions;
   }

   public String getExId() {
      return exId;
   }

   public void setExId(String exId) {
      this.exId = exId;
   }
}
