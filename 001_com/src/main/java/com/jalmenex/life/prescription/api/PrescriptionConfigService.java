/*
 * Declares a remote EJB contract, tagged with the "prescription" category and NonXA, for reading
 * and replacing the custom delivery options of a practice and for counting prescriptions in a
 * realm between two DateTime bounds.
 */
package com.jalmenex.life.prescription.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.UsageStatistics;
import com.jalmenex.life.prescription.dto.CustomDeliveryOption;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@NonXA
@Categories( "prescription" )
public interface PrescriptionConfigService {

	@Nonnull
	Collection<CustomDeliveryOption> getCustomDeliveryOptions( @Nonnull String practiceId );

	@Nonnull
	Collection<CustomDeliveryOption> replaceCustomDeliveryOptions (@Nonnull Collection<CustomDeliveryOption> customDeliveryOptions);

	List<UsageStatistics> getCountAllPrescriptions(@Nonnull String realm, DateTime from, DateTime to);

	/**
	 * Takes the same parameters as getCountAllPrescriptions, but its result is declared non-null
	 * and its AccessRestriction sets rest to false.
	 */
	@Nonnull
	@AccessRestriction(rest = false)
	List<UsageStatistics> getCountAllPrescriptionsInternal(@Nonnull String realm, DateTime from, DateTime to);
}
