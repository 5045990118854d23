/*
 * Writes a participant's master data into a zip archive as JSON entries and downloaded contract
 * documents, each under a folder named after the module and the data type. init checks the module
 * name and hands the allowed folder names to the inherited validateTypes, and process then
 * dispatches each requested type to one export routine. Each routine reads from services obtained
 * through the shared client session, keyed by the inherited participantId, and writes through the
 * inherited writeJson or downloadToEntry. A failure in any routine is wrapped in BadStateException
 * and stops the remaining types.
 */
package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.TwoFactorAuthService;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.contract.api.ContractService;
import com.jalmenex.life.contract.dto.Contract;
import com.jalmenex.life.contract.dto.ContractDocument;
import com.jalmenex.life.contract.dto.SubContract;
import com.jalmenex.life.contract.exceptions.ContractNotFoundException;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.dataexport.dto.ExportDataTypes;
import com.jalmenex.life.participant.api.IdentificationService;
import com.jalmenex.life.participant.dto.ExternalIdentification;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class MasterDataExporter extends ExportProcessor {

	private static final String MODULE_NAME = "MasterData";
	/**
	 * One constant serves both allowedFolders and the contract entry paths, so the folder name
	 * passed to validateTypes always matches the folder actually written.
	 */
	private static final String contractsFolder = "contracts";

	// @formatter:off
	private static final Set<String> allowedFolders = new HashSet<>(Arrays.asList(new String[] {
		"profile",
		"twofactorauth",
		"externalidentification",
		contractsFolder
	}));
	// @formatter:on

	private String startEntry(String type) {
		// Lowercases both parts, so module "MasterData" and type "basicclaims" give
		// "masterdata/basicclaims/"; init has already required the module to equal MODULE_NAME
		// ignoring case.
		return setting.getModule().toLowerCase() + "/" + type.toLowerCase() + "/";
	}

	public MasterDataExporter(
			@Nonnull ClickdocClient session,
			@Nonnull ZipArchiveOutputStream stream,
			@Nonnull DataExportSetting setting,
			@Nonnull String cgmUid) {
		super(session, stream, setting, cgmUid);
	}

	@Override
	public void init() {
		// The null-safe, case-insensitive comparison accepts "masterdata" but rejects a null
		// module.
		if (!Strings.equalsIgnoreCaseNullSafe(setting.getModule(), MODULE_NAME)) {
			throw new BadArgumentException(
					"Module " + setting.getModule() + " is not applicable for exporter " + getClass().getName());
		}
		validateTypes(allowedFolders);
	}

	@Override
	public void process() {
		// Types are matched by exact string against the ExportDataTypes names; null entries and
		// unmatched types are skipped without error.
		for (String type : setting.getTypes()) {
			if (type == null) {
				continue;
			}
			if (ExportDataTypes.EXPORT_MASTERDATA_BASICCLAIMS.toString().equals(type)) {
				try {
					exportBasicClaims();
				} catch (Exception e) {
					// The cause is kept, and the exception ends the loop, so later types are not
					// exported.
					throw new BadStateException("Couldnt export basic data for given cgmUid!", e);
				}
				continue;
			}
			if (ExportDataTypes.EXPORT_MASTERDATA_CONTRACTS.toString().equals(type)) {
				try {
					exportContracts();
				} catch (Exception e) {
					throw new BadStateException("Couldnt export contract data for given cgmUid!", e);
				}
				continue;
			}
			if (ExportDataTypes.EXPORT_MASTERDATA_EXTERNALIDENT.toString().equals(type)) {
				try {
					exportExternalIdentification();
				} catch (Exception e) {
					throw new BadStateException("Couldnt export external ident data for given cgmUid!", e);
				}
				continue;
			}
			if (ExportDataTypes.EXPORT_MASTERDATA_TWOFACTTORAUTH.toString().equals(type)) {
				try {
					exportTwoFactorAuth();
				} catch (Exception e) {
					throw new BadStateException("Couldnt export two factor auth data for given cgmUid!", e);
				}
			}
		}

	}

	private void exportBasicClaims() {
		// The patient is loaded for participantId, and the photo is looked up by that patient's
		// cgmId; both go into one JSON entry named after the cgmId.
		Patient patient = session.getCachedAccountService().getPatient(participantId);
		MDO photo = session.getCachedProfileService().getPersonalPhoto(patient.getCgmId());
		PatientData data = new PatientData(patient, photo);

		writeJson(startEntry("basicclaims") + patient.getCgmId().toString() + ".json", data);
	}

	private void exportContracts() {
		ContractService contractService = session.getContractService();
		// Starts empty so that a ContractNotFoundException, caught below, just means no contracts
		// and the loop writes nothing.
		List<Contract> contracts = Collections.emptyList();
		try {
			contracts = new ArrayList<>(contractService.getContracts(null));
		} catch (ContractNotFoundException e) {
			// keine Verträge
		}

		for (Contract contract : contracts) {
			// Each contract gets its own folder, e.g. "masterdata/contracts/C1/ID7.json"; its
			// documents sit beside that file and each subcontract goes into a subfolder named
			// after its module number.
			writeJson(
					startEntry(contractsFolder) + contract.getContractNumber() + "/" + contract.getIdentifier()
							+ ".json",
					contract);

			// Null document or subcontract lists and documents without a reference are skipped.
			if (contract.getDocuments() != null) {
				for (ContractDocument document : contract.getDocuments()) {
					if (document.getDocumentRef() != null) {
						downloadToEntry(
								startEntry(contractsFolder) + contract.getContractNumber() + "/"
										+ fileNameOf(document.getDocumentRef()),
								document.getDocumentRef());
					}
				}
			}
			if (contract.getSubcontracts() != null) {
				for (SubContract subContract : contract.getSubcontracts()) {
					writeJson(
							startEntry(contractsFolder) + contract.getContractNumber() + "/"
									+ subContract.getModuleNumber() + "/" + subContract.getIdentifier() + ".json",
							subContract);
					if (subContract.getDocuments() != null) {
						for (ContractDocument document : subContract.getDocuments()) {
							if (document.getDocumentRef() != null) {
								downloadToEntry(
										startEntry(contractsFolder) + contract.getContractNumber() + "/"
												+ subContract.getModuleNumber() + "/"
												+ fileNameOf(document.getDocumentRef()),
										document.getDocumentRef());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Takes the last "/" segment as the entry name, e.g. "docs/a/file.pdf" gives "file.pdf"; an
	 * empty reference falls back to "default.json".
	 */
	private String fileNameOf(String docRef) {
		String[] segments = docRef.split("/");
		if (docRef.length() > 0) {
			return segments[segments.length - 1];
		} else {
			return "default.json";
		}
	}

	private void exportExternalIdentification() {
		ExternalIdentification identData;
		IdentificationService service = session.getIdentificationService();
		try {
			// BadStateException or ElementNotFoundException is treated as no identification data,
			// so nothing is written; other exceptions reach process and are wrapped there.
			identData = service.getIdentificationData(null, participantId, null);
		} catch (BadStateException | ElementNotFoundException eState) {
			// we assume that there is no external identification data if it fails
			return;
		}
		writeJson(startEntry("externalidentification") + identData.getCgmId() + ".json", identData);

	}

	private void exportTwoFactorAuth() {
		TwoFactorAuthService service = session.getCachedTwoFactorAuthService();
		// Writes one JSON entry per setting, named after its id; an empty result writes nothing.
		List<TwoFactorAuthSetting> authSettings = new ArrayList<>(service.findSettings());
		for (TwoFactorAuthSetting authSetting : authSettings) {
			writeJson(startEntry("twofactorauth") + authSetting.getId() + ".json", authSetting);
		}
	}
}
