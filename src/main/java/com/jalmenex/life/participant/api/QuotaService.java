/*
 * Remote EJB contract for per-client quotas keyed by client and QuotaFeature: reading a value,
 * setting or removing it, and querying Quota records by filter or by id.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.participant.dto.Quota;
import com.jalmenex.life.participant.dto.QuotaFeature;
import com.jalmenex.life.participant.dto.QuotaFilter;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface QuotaService {
	/**
	 * The return type is a primitive long, so this method never yields null.
	 */
	@AccessRestriction(rest = false)
	long getQuota(@Nonnull String client, @Nonnull QuotaFeature feature);

	@Nonnull
	Collection<Quota> findQuotasByFilter(@Nonnull QuotaFilter filter, @Nullable ListPage listPage);

	@Nullable
	Quota findQuotaById(@Nonnull String quotaId);

	void setQuota(@Nonnull String client, @Nonnull QuotaFeature feature, long value);

	void removeQuota(@Nonnull String client, @Nonnull QuotaFeature feature);
}
