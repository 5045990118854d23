/*
 * Declares the contract for medical views: creating and finding views, creating, granting, looking
 * up and deleting accesses to them, attaching MDOs to a view, and reading MDO content through a
 * view. Interface methods are implicitly public, so the explicit modifiers on some declarations
 * change nothing.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.data.MedicalViewAccess;
import com.jalmenex.life.client.data.MedicalViewRecord;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewRecordEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewType;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface MedicalViewService extends NamedService {
    /**
     * Interface fields are implicitly public static final, so this name is a compile-time constant
     * shared by every implementation.
     */
    String SERVICE_NAME = "LegacyMedicalViewService";

    public MedicalView createMedicalView(@Nonnull MedicalViewType medicalViewType);
    public Collection<MedicalView> findMedicalViewsByFilter(@Nonnull MedicalViewFilter filter, @Nullable Collection<MedicalViewAccess> medicalViewAccesses);

    public MedicalViewAccess createMedicalViewAccess(@Nonnull DateTime expiryDate);
    /**
     * The returned ECPrivateKey has the same type as the optional recipient key taken by
     * getMedicalViewAccessByToken.
     */
    public ECPrivateKey requestMedicalViewAccess(@Nonnull String id, @Nullable String password);
    public Collection<MedicalViewAccess> findMedicalViewAccessByFilter(@Nonnull MedicalViewAccessFilter filter);
    public MedicalViewAccess getMedicalViewAccessByToken(@Nonnull String token, @Nullable ECPrivateKey receipientKey);

    public void deleteMedicalView(String id);
    public MedicalViewAccess grantMedicalViewAccess(MedicalViewAccess medicalViewAccess, MedicalView medicalView);
    public void syncMedicalViewMDOs(MedicalView medicalView);
    public void addMedicalDataToMedicalDataView(@Nonnull MedicalView medicalView, @Nonnull Collection<MDO> medicalDataObjects);

    MedicalView findMedicalViewByAccess(MedicalViewAccess medicalViewAccess);
    byte[] getMdoContent(@Nonnull MDO mdo, @Nullable String dcName, @Nullable String category);
    /**
     * Unlike getMdoContent, this takes an optional MDO id and a byte range given as int offset and
     * length.
     */
    byte[] getPartialMdoContent(@Nonnull MDO mdo, @Nullable String dataClassName, @Nullable String mdoId, int offset, int length);

    /**
     * Callers must handle both checked exceptions; fixed accesses are bound to an email and view
     * rather than the expiry date used by createMedicalViewAccess.
     */
    MedicalViewAccess createFixedMedicalViewAccess(@Nonnull String email, @Nonnull MedicalView medicalView, @Nullable String password) throws AuthenticationException, GeneralSecurityException;

    void deleteFixedMedicalViewAccess(@Nonnull String id, @Nonnull MedicalViewAccess medicalViewAccess) throws AuthenticationException;

    MedicalView loginFixedMedicalViewAccess(@Nonnull String medicalViewAccessId) throws AuthenticationException;

    public MedicalViewRecordEncrypted encryptMedicalViewRecord(byte[] mdoKey, MedicalViewRecord medicalViewRecord);
}
