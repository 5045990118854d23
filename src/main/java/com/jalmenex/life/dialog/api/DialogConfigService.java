package com.jalmenex.life.dialog.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.UsageStatistics;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Statistik-API für das Messagingsystem.
 */
@Remote
@NonXA
@Categories(value = "dialog")
public interface DialogConfigService {

	/**
	 * Returns the {@link UsageStatistics} of the messages for the given patient.
	 *
	 * @param patientCgmUid
	 *            the patient CgmUid
	 * @param from
	 *            optional start, may be null
	 * @param to
	 *            optional end, may be null
	 *
	 * @return All {@link UsageStatistics} objects as a list.
	 */
	@Nonnull
	List<UsageStatistics> getCountAllMessages(@Nonnull String patientCgmUid, @Nullable DateTime from, @Nullable DateTime to);

	/**
	 * Internal variant of {@link #getCountAllMessages(String, DateTime, DateTime)}, not accessible via REST.
	 *
	 * @param patientCgmUid
	 *            the patient CgmUid
	 * @param from
	 *            optional start, may be null
	 * @param to
	 *            optional end, may be null
	 *
	 * @return All {@link UsageStatistics} objects as a list.
	 */
	@Nonnull
	@AccessRestriction(rest = false)
	List<UsageStatistics> getCountAllMessagesInternal(@Nonnull final String patientCgmUid,
			final @Nullable DateTime from,
			final @Nullable DateTime to);
}
