/*
 * Supplies key containers for invoice documents by handing each request to the invoice service,
 * rejecting a null content id first.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.invoice.api.InvoiceService;

import javax.annotation.Nonnull;

/**
 * Provides key containers for invoice documents.
 */
public class InvoiceKeyContainerProvider extends KeyProvider {

    private final InvoiceService invoiceService;

    public InvoiceKeyContainerProvider(@Nonnull InvoiceService invoiceService) {
        this.invoiceService = invoiceService;
    }

    @Override
    public KeyContainer getKeyContainer(@Nonnull String externalId,
                                        @Nonnull String entityId,
                                        @Nonnull String contentId) {
        // A null content id fails here with BadArgumentException before the invoice service is
        // called.
        if(contentId == null){
            throw new BadArgumentException("The empty document id for invoice "+entityId+" is not allowed");
        }
        // The service takes the arguments in a different order from this method: entity id,
        // content id, then external id.
        return invoiceService.fillKeyContainer(entityId,contentId,externalId);
    }
}
