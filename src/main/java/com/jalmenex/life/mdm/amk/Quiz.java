/*
 * Serializable record of one quiz result, with plain accessors: an id, counts of correct and total
 * questions, a status flag and a comment.
 */
package com.jalmenex.life.mdm.amk;

import java.io.Serializable;

public class Quiz
    implements Serializable
{

    private static final long serialVersionUID = 547723612L;
    /**
     * Type path string for this record kind.
     */
    public static final String TYPE_NAME = "/amk/Quiz";
    private String quizId;
    /**
     * Both counts are boxed Integers and may be null; no relation between them is enforced here.
     */
    private Integer questionsCorrect;
    private Integer questionsTotal;
    /**
     * A nullable Boolean, so it has three states: true, false, or unset.
     */
    private Boolean quizStatus;
    private String comment;

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(final String quizId) {
        this.quizId = quizId;
    }

    public Integer getQuestionsCorrect() {
        return questionsCorrect;
    }

    public void setQuestionsCorrect(final Integer questionsCorrect) {
        this.questionsCorrect = questionsCorrect;
    }

    public Integer getQuestionsTotal() {
        return questionsTotal;
    }

    public void setQuestionsTotal(final Integer questionsTotal) {
        this.questionsTotal = questionsTotal;
    }

    public Boolean getQuizStatus() {
        return quizStatus;
    }

    public void setQuizStatus(final Boolean quizStatus) {
        this.quizStatus = quizStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

}
