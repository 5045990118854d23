/*
 * Supplies the key container for a dialog message by passing the message key and document id to
 * DialogService.fillKeyContainer; the keyType argument is not used.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.util.KeyProvider;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.dialog.api.DialogService;

import javax.annotation.Nonnull;

public class DialogKeyProvider extends KeyProvider {

    private final DialogService dialogService;

    public DialogKeyProvider(@Nonnull DialogService dialogService) {
        this.dialogService = dialogService;
    }

    @Override
    public KeyContainer getKeyContainer(
            @Nonnull String keyType,
            @Nonnull String key,
            @Nonnull String documentId) {

        // A null document id is rejected with BadArgumentException instead of reaching the
        // service.
        if (documentId != null) {
            return dialogService.fillKeyContainer(key, documentId);
        }
        throw new BadArgumentException("The empty document id for message " + key + " is not allowed");

    }

}
