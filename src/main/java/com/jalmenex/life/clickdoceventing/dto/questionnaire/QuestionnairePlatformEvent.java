/*
 * Serializable event type for questionnaire platform events; it adds no fields or behaviour beyond
 * its ClickdocEvent parent.
 */
package com.jalmenex.life.clickdoceventing.dto.questionnaire;

import com.jalmenex.life.clickdoceventing.dto.ClickdocEvent;

import java.io.Serializable;

public class QuestionnairePlatformEvent extends ClickdocEvent implements Serializable {
    private static final long serialVersionUID = 4418391530526104723L;

    public QuestionnairePlatformEvent() {
    }
}
