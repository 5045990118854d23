package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.invoice.dto.Right;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@Categories(values = "invoice")
public interface RightService {
    /**
     * Erteilt Rechte
     */
    @NonXA
    void addRights(@Nonnull Collection<Right> rights);

    /**
     * Entzieht Rechte
     */
    @NonXA
    void removeRight(@Nonnull String tenant, @Nonnull String receiver);

    /**
     * Prüft, ob recipientId ein Recht für eine Rechnung von ownerId hat.
     */
    @NonXA
    boolean hasRight(@Nonnull String ownerId, @Nonnull String recipientId);

    /**
     * Prüft für eine Liste von ownerIds, ob recipientId jeweils ein Recht hat.
     *
     * @return je ownerId, ob ein Recht vorliegt
     */
    @NonXA
    @Nonnull
    Map<String, Boolean> checkRightsForRecipient(@Nonnull String recipientId, @Nonnull Collection<String> ownerIds);

    @NonXA
    @Nullable
    Right findRight(@Nonnull String tenant, @Nonnull String receiver);

    @NonXA
    @Nonnull
    Collection<GrantedRight> getGrantedRightsByOwner(@Nullable String ownerId);

    @NonXA
    @Nonnull
    Collection<GrantedRight> getGrantedRightsByRecipient(@Nullable String recipientId);

    /**
     * Löscht die erteilten Rechte eines bestimmten Empfängers.
     */
    @NonXA
    @Deprecated
    void removeGrantedRightsByRecipient(@Nonnull String recipientId);

    /**
     * Löscht alle rechnungsbasierten Rechte für einen bestimmten Empfänger.
     */
    @NonXA
    void removeInvoiceRightsByRecipient(@Nonnull String tenantId);

    /**
     * Erteilt Rechte für eine Liste von Rechnungen an einen Abrechnungsmieter.
     */
    @NonXA
    @AccessRestriction(rest = false)
    void issueRightsOnInvoiceSubmission(@Nonnull Collection<Right> rights);

    /**
     * Erteilt Rechte für eine Liste von Rechnungen an einen Abrechnungsmieter ohne den gueltig-ab und gueltig-bis check.
     */
    @NonXA
    @AccessRestriction(rest = false)
    void issueRightsOnInvoiceSubmissionWithoutValidCheck(@Nonnull Collection<Right> rights);

    /**
     * Ermittelt die Rechte, die dem übergebenen Empfänger erteilt wurden.
     *
     * @param tenantId     tenantId
     * @param targetStatus Stichtag für die Rechte
     */
    @NonXA
    Collection<Right> getRightsForRecipient(@Nonnull String tenantId, @Nonnull DateTime targetStatus);
}
