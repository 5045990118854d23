/*
 * Declares a remote EJB contract for invoice receive bans keyed by cgmUid: look up, create or
 * update and delete a ban, and read the ban journal.
 */
package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.invoice.dto.InvoiceReceiveBan;
import com.jalmenex.life.invoice.dto.InvoiceReceiveBanJournal;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@Categories(values = "invoice")
public interface InvoiceReceiveBanService {

    @NonXA
    @Nonnull
    String getVersion();

    @NonXA
    InvoiceReceiveBan findInvoiceReceiveBanByCgmUid(@Nonnull String cgmUid);

    @NonXA
    void deleteInvoiceReceiveBanByCgmUid(@Nonnull String cgmUid);

    @NonXA
    void createOrUpdateInvoiceReceiveBan(@Nonnull InvoiceReceiveBan invoiceReceiveBan);

    List<InvoiceReceiveBanJournal> findAllBanJournal();

    /**
     * Works on a journal list that the caller supplies, for example the result of
     * findAllBanJournal, and returns a set of strings for the given date.
     */
    Set<String> banActiveAtDate(DateTime date, List<InvoiceReceiveBanJournal> invoiceReceiveBanJournals);
}
