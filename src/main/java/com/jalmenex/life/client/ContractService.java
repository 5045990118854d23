package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.shared.cdm.Person;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service Implementation. Responsible for determining if certain persons and institutions are enabled for certain
 * features.
 * 
 */
public interface ContractService extends NamedService
{
	/**
	 * The service name.
	 */
	public static final String SERVICE_NAME = "LegacyContractService";

	/**
	 * Determines if the current user has access to any contract that currently
	 * enables them for features of the specific category.
	 * 
	 * 
	 * @param practicePerson
	 *            the practice person.
	 * @param practiceGroupId
	 *            the group.
	 * @return a value if there is a contract currently enabling them, otherwise null.
	 */
	@Nullable
	public String hasParticipantFeature(@Nonnull Person practicePerson, @Nonnull String practiceGroupId);

	/**
	 * Determines if the "current" caller (or the caller identified by
	 * {@code institutionId}) has one or more active contracts providing ALL of
	 * the given features identified by {@code features}.
	 *
	 * @param institutionId
	 * 		HPI if known or {@code null}
	 *
	 * @param features
	 * 		features the contract must allow the current caller
	 * 		<em>all</em> of,
	 * 		or null if no feature is to check.
	 *
	 * @param noCache
	 * 		force rejection of cache.
	 *
	 * @return true, if there is a contract enabling every of the {@code features}, false otherwise.
	 */
	boolean hasInstitutionFeaturesForServices(@Nullable String institutionId,
		@Nullable List<String> features, boolean noCache);

}
