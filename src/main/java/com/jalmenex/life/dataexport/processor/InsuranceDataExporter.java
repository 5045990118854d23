/*
 * Exports insurance records (insured persons, premium refunds, policies and retentions) for each
 * insurance id in the setting. init runs checkModule, setDefaultTypes, validateTypes and
 * checkInsuranceIds in that order, so a missing type list is filled before it is validated.
 * process dispatches each type by exact, case-sensitive name and throws on any unknown non-null
 * type. For each insurance id, the insured persons are looked up first; a NotAuthorizedException
 * skips that insurance. The other three types then query the cached invoice service, filtered by
 * the ids of those persons. Each record becomes an entry at its type's ExportDataTypes path plus
 * the record id and ".json".
 */
package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.data.invoice.InsuredPerson;
import com.jalmenex.life.client.data.invoice.Policy;
import com.jalmenex.life.client.data.invoice.PremiumRefund;
import com.jalmenex.life.client.data.invoice.Retention;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.dataexport.dto.ExportDataTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsuranceDataExporter extends ExportProcessor {

	private static final Logger logger = LoggerFactory.getLogger(InsuranceDataExporter.class);

	private static final String MODULE_NAME = "InsuranceData";

	/**
	 * Serves both as the allowed set for validateTypes and as the type list put into an empty
	 * setting.
	 */
	private static final Set<String> DEFAULT_TYPES = new HashSet<>(
			Arrays.asList("insuredpersons", "premiumrefunds", "policies", "retentions"));

	InsuranceDataExporter(@Nonnull ClickdocClient session, @Nonnull ZipArchiveOutputStream zipStream,
			@Nonnull DataExportSetting setting, @Nonnull String participantId) {
		super(session, zipStream, setting, participantId);
	}

	@Override
	public void init() {
		checkModule();
		setDefaultTypes();
		validateTypes(DEFAULT_TYPES);
		checkInsuranceIds();
	}

	@Override
	public void process() {
		// Types run in the setting's order; the first exception stops the rest, and entries
		// already written for earlier types stay in the zip.
		setting.getTypes().forEach(this::startEntry);
	}

	/**
	 * Dispatches one type rather than building a path; null entries are ignored, but any other
	 * unmatched name throws.
	 */
	private void startEntry(String type) {
		if (type == null) {
			return;
		}
		// Uses case-sensitive equals, unlike the eService and init checks, so a type must match
		// the ExportDataTypes name exactly.
		if (ExportDataTypes.EXPORT_INSURANCEDATA_INSUREDPERSONS.toString().equals(type)) {
			exportInsuredPersons();
		} else if (ExportDataTypes.EXPORT_INSURANCEDATA_PREMIUMREFUNDS.toString().equals(type)) {
			exportPremiumRefunds();
		} else if (ExportDataTypes.EXPORT_INSURANCEDATA_POLICIES.toString().equals(type)) {
			exportPolicies();
		} else if (ExportDataTypes.EXPORT_INSURANCEDATA_RETENTIONS.toString().equals(type)) {
			exportRetentions();
		} else {
			throw new BadArgumentException("Unknown data type " + type + " to export for module " + MODULE_NAME);
		}
	}

	private void exportRetentions() {
		for (String id : setting.getInsuranceIds()) {
			Collection<String> insuredPersonsInInsurance;
			try {
				insuredPersonsInInsurance = findInsuredPersonIds(participantId, id);
			} catch (NotAuthorizedException ex) {
				// Skips only this insurance; other exceptions from the lookup or from the
				// retention query are not caught here and stop process.
				continue;
			}

			// The insured-person ids limit the retentions to people found for this participant in
			// this insurance.
			Collection<Retention> retentions = session.getCachedInvoiceService().getRetentions(id, null, null,
					insuredPersonsInInsurance);
			for (Retention retention : retentions) {
				writeJson(
						ExportDataTypes.EXPORT_INSURANCEDATA_RETENTIONS.getPath() + retention.getId() + ".json",
						retention);
			}

		}
	}

	private void exportPolicies() {
		for (String id : setting.getInsuranceIds()) {
			Collection<String> insuredPersonsInInsurance;
			try {
				insuredPersonsInInsurance = findInsuredPersonIds(participantId, id);
			} catch (NotAuthorizedException ex) {
				continue;
			}
			Collection<Policy> policies = session.getCachedInvoiceService().getPolicies(id, null, null,
					insuredPersonsInInsurance);
			for (Policy policy : policies) {
				writeJson(ExportDataTypes.EXPORT_INSURANCEDATA_POLICIES.getPath() + policy.getId() + ".json",
						policy);
			}
		}
	}

	private void exportPremiumRefunds() {
		for (String insuranceId : setting.getInsuranceIds()) {
			Collection<String> insuredPersonsInInsurance;
			try {
				insuredPersonsInInsurance = findInsuredPersonIds(participantId, insuranceId);
			} catch (NotAuthorizedException ex) {
				continue;
			}
			Collection<PremiumRefund> premiumRefunds = session.getCachedInvoiceService().getPremiumRefunds(insuranceId,
					null, null, insuredPersonsInInsurance);
			for (PremiumRefund premiumRefund : premiumRefunds) {
				writeJson(ExportDataTypes.EXPORT_INSURANCEDATA_PREMIUMREFUNDS.getPath() + premiumRefund.getId() + ".json",
						premiumRefund);
			}
		}
	}

	/**
	 * Writes the looked-up insured persons themselves, keyed by getId, whereas the other types use
	 * only their getInsuredPersonId values as a filter.
	 */
	private void exportInsuredPersons() {
		for (String id : setting.getInsuranceIds()) {
			Collection<InsuredPerson> insuredPersonsInInsurance;
			try {
				insuredPersonsInInsurance = getInsuredPersons(participantId, id);
			} catch (NotAuthorizedException ex) {
				continue;
			}
			for (InsuredPerson insuredPerson : insuredPersonsInInsurance) {
				writeJson(
						ExportDataTypes.EXPORT_INSURANCEDATA_INSUREDPERSONS.getPath() + insuredPerson.getId() + ".json",
						insuredPerson);
			}
		}
	}

	/**
	 * Reduces insured persons to their ids, skipping null persons and null ids; three persons, one
	 * with a null id, give two ids.
	 */
	private Collection<String> findInsuredPersonIds(String entityId, String insuranceId) {
		Collection<InsuredPerson> insuredPersons = getInsuredPersons(entityId, insuranceId);
		Collection<String> result = new ArrayList<>();
		for (InsuredPerson insuredPerson : insuredPersons) {
			if (insuredPerson != null && insuredPerson.getInsuredPersonId() != null) {
				result.add(insuredPerson.getInsuredPersonId());
			}
		}
		return result;
	}

	/**
	 * Single lookup point; callers catch NotAuthorizedException around it to skip an insurance.
	 */
	private Collection<InsuredPerson> getInsuredPersons(String entityId, String insuranceId) {
		return session.getCachedInvoiceService().getInsuredPersons(entityId, insuranceId);
	}

	private void checkModule() {
		if (!Strings.equalsIgnoreCaseNullSafe(setting.getModule(), MODULE_NAME)) {
			throw new BadArgumentException("Module " + MODULE_NAME + " is not applicable for this exporter");
		}
	}

	/**
	 * Without insurance ids every export loop would have nothing to iterate, so init rejects the
	 * setting.
	 */
	private void checkInsuranceIds() {
		if (CollectionUtils.isEmpty(setting.getInsuranceIds())) {
			throw new BadArgumentException(
					"No mandatory insurance id parameter defined in the given export settings.");
		}
	}

	/**
	 * Replaces the setting's types only when empty; the logged list follows the HashSet's
	 * iteration order, which is not fixed.
	 */
	private void setDefaultTypes() {
		if (CollectionUtils.isEmpty(setting.getTypes())) {
			logger.warn("No insurance export types defined. Setting default: "
					+ DEFAULT_TYPES.stream().collect(Collectors.joining(", ")));
			setting.setTypes(DEFAULT_TYPES);
		}
	}
}
