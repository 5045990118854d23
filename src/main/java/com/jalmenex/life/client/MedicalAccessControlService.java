/*
 * Declares the client contract for sharing medical data with other accounts: granting insert, full
 * or read access with optional validity windows, revoking access, setting and reading per-MDO
 * privacy, and restoring a collection of AccessRight entries.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.medicaldata.dto.AccessRight;
import com.jalmenex.life.medicaldata.dto.Privacy;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface MedicalAccessControlService extends NamedService {

	public final static String SERVICE_NAME = "LegacyMedicalAccessControlService";
	
	void grantInsert(String accountId);

	/**
	 * This overload requires both validity bounds, while grantAccess accepts null for them.
	 */
	void grantInsert(String accountId, @Nonnull DateTime validFrom, @Nonnull DateTime validTo);
	
	void grantAccess(@Nonnull final String receiverAccountId);

	void grantAccess(@Nonnull final String receiverAccountId, @Nullable final DateTime validFrom,
			@Nullable final DateTime validTo);

	/**
	 * The three booleans carry the read, update and insert choices separately, and both validity
	 * bounds may be null.
	 */
	void grantAccess(@Nonnull String accountId,
			@Nullable DateTime validFrom, @Nullable DateTime validTo, boolean isRead, boolean isUpdate,
			boolean isInsert);

	/**
	 * The only method here that declares GeneralSecurityException and takes MDO objects.
	 */
	void grantRead(@Nonnull String paraccountIdent, @Nonnull Collection<MDO> mdos, @Nullable DateTime validFrom,
			@Nullable DateTime validTo) throws GeneralSecurityException ;

	void revokeAccess(@Nonnull String sourceAccountIdent, boolean isInsert, boolean isRead);

	void setMdoPrivacy(@Nonnull Collection<String> mdo, @Nonnull Privacy privacy, @Nullable String accountId,
			boolean replace);

	Map<String, Privacy> getMdoPrivacy(@Nonnull Collection<String> _mdoIds, @Nullable String receiverAccountId);

	void restoreAccessRights(Collection<AccessRight> access);

}
