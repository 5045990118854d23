package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.invoice.dto.InsertRight;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Exposes methods to register and check lists of insert rights.
 * <p/>
 * Insert rights describe the right, that an owner
 * (private individual or company) can share its private stuff (paths, stories..)
 * with a recipient (company).
 * <p/>
 * A recipient is an institution having a right to insert.
 * <p/>
 */
@Deprecated
@Remote
@Categories(values = "invoice")
public interface InsertRightService {

    /**
     * Adds new {@link com.jalmenex.life.invoice.dto.InsertRight} to the persistence.
     *
     * @param insertRights are the list of {@link com.jalmenex.life.invoice.dto.InsertRight}.
     */
    @Deprecated
    void addInsertRights(@Nonnull Collection<InsertRight> insertRights);


    /**
     * Updates the {@link com.jalmenex.life.invoice.dto.InsertRight}s in the persistence.
     *
     * @param insertRights contains the {@link com.jalmenex.life.invoice.dto.InsertRight}s to be updated.
     */
    @Deprecated
    void updateInsertRights(@Nonnull Collection<InsertRight> insertRights);

    /**
     * Checks if an recipient/detentor (insertingInstitution, patient account, provider account,
     * an insurance) has an insert right by the given detentor.
     *
     * @param patientId         the patient id.
     * @param insertingInstitution the insertingInstitution.
     */
    @Deprecated
    boolean hasInsertRight(@Nonnull String patientId, @Nonnull String insertingInstitution);

    /**
     * Gets the {@link com.jalmenex.life.invoice.dto.InsertRight} by a patientId.
     *
     * @param patientId the patientId.
     * @return all {@link com.jalmenex.life.invoice.dto.InsertRight} by the passed patientId.
     */
    @Deprecated
    Collection<InsertRight> getInsertRightsByRecipient(@Nonnull String patientId);


}
