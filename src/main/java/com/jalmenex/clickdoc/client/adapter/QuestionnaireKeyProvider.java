/*
 * Supplies the key container for a questionnaire by passing the key and document id to
 * QuestionnaireService.fillKeyContainer; the keyType argument is not used.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.util.KeyProvider;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.questionnaire.api.QuestionnaireService;

import javax.annotation.Nonnull;

public class QuestionnaireKeyProvider extends KeyProvider {

    private final QuestionnaireService questionnaireService;

    public QuestionnaireKeyProvider(@Nonnull QuestionnaireService questionnaireService) {
        this.questionnaireService = questionnaireService;
    }

    @Override
    public KeyContainer getKeyContainer(
            @Nonnull String keyType,
            @Nonnull String key,
            @Nonnull String documentId) {

        // A null document id ends in BadArgumentException, so the service is only called when a
        // document id is present.
        if (documentId != null) {
            return questionnaireService.fillKeyContainer(key, documentId);
        }
        throw new BadArgumentException("The empty document id for questionnaire " + key + " is not allowed");

    }

}
