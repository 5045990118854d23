/*
 * Stores each label as a medical view of type LABEL and ties MDOs to it through that view's
 * records. Label lookups send encrypted label bytes rather than text: each label is normalized,
 * UTF-8 encoded and AES-encrypted with a classification key taken from the client, and the backend
 * matches on those bytes. Encrypted views coming back are decrypted by a MedicalViewManager.
 * Adding a label creates its view on first use, then links the MDOs through the client
 * MedicalViewService.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.matching.TextMatcher;
import com.jalmenex.life.medicaldata.dto.MedicalViewEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewRecordEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewType;
import com.jalmenex.life.records.MdoUtils;
import com.jalmenex.life.records.MedicalViewManager;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;

public class MdoLabelServiceImpl implements MdoLabelService {

	private final LifeSdkClient shell;
	/**
	 * Software crypto engine, used only to encrypt labels for lookup.
	 */
	private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
	private final MedicalService medicalService;
	private final com.jalmenex.life.medicaldata.api.MedicalViewService medicalViewBackendService;
	private final MedicalViewService medicalViewService;
	private final MedicalViewManager medicalViewFactory;

	public MdoLabelServiceImpl(
			LifeSdkClient shell,
			MedicalService medicalService,
			com.jalmenex.life.medicaldata.api.MedicalViewService medicalViewBackendService,
			MedicalViewService medicalViewService) {
		this.shell = shell;
		this.medicalService = medicalService;
		this.medicalViewBackendService = medicalViewBackendService;
		this.medicalViewService = medicalViewService;
		this.medicalViewFactory = new MedicalViewManager(shell);
	}

	@Override
	public @Nonnull Collection<MDO> getMDOsByLabels(@Nonnull Collection<String> labels,
													@Nullable LocalDate fromDate, @Nullable LocalDate toDate) {

		// Keyed by MDO ID so an MDO reached through more than one label view is returned once; the
		// output order follows the HashMap and is not defined.
		Map<String, MDO> mdoMap = new HashMap<>();

		byte[] classificationKey = MdoUtils.classificationKey(shell);

		// Labels that fail to encrypt are dropped, so they simply match nothing.
		List<byte[]> normalizedLabels = encryptLabels(labels, classificationKey);

		Collection<MedicalViewEncrypted> medicalViewsByLabels = medicalViewBackendService.
				getMedicalViewsByNormalizedLabels(normalizedLabels);

		for (MedicalViewEncrypted mve : medicalViewsByLabels) {
			MedicalView mv = medicalViewFactory.decryptView(mve, null);
			// Entries are limited to the optional date range and to the view's own cgm ID, with
			// the view itself passed as the last argument.
			Collection<MDO> mdos = medicalService.getEntries(fromDate, toDate, null, null, null, Collections.singletonList(mv.getCgmId()), null, mv);
			for (MDO mdo : mdos) {
				mdoMap.put(mdo.getId(), mdo);
			}
		}

		return new ArrayList<>(mdoMap.values());
	}

	@Nonnull
	@Override
	public Map<String, Set<String>> getLabelsByMDOIds(@Nonnull Collection<String> mdoIds) {
		Collection<MedicalViewRecordEncrypted> medicalViewRecordsByMdoId = medicalViewBackendService.
				getMedicalViewRecordsByMDOIds(mdoIds);

		// First of two passes over the records: gather their view IDs so the views can be fetched
		// in one filtered call restricted to LABEL views.
		Set<String> medicalViewIds = new HashSet<>();
		for (MedicalViewRecordEncrypted record : medicalViewRecordsByMdoId) {
			medicalViewIds.add(record.getMedicalViewId());
		}

		MedicalViewFilter medicalViewFilter = new MedicalViewFilter();
		medicalViewFilter.setIds(medicalViewIds);
		medicalViewFilter.setType(MedicalViewType.LABEL);

		Collection<MedicalViewEncrypted> mvs = medicalViewBackendService.findMedicalViewsByFilter(medicalViewFilter);

		Map<String /* medical view id */, String /* label */> labels = new HashMap<>();
		for (MedicalViewEncrypted encView : mvs) {
			MedicalView view = medicalViewFactory.decryptView(encView, null);
			labels.put(view.getId(), view.getLabel());
		}

		Map<String /* MDO id */, Set<String> /* Labels */> result = new HashMap<>();
		for (MedicalViewRecordEncrypted encryptedRecord : medicalViewRecordsByMdoId) {
			String label = labels.get(encryptedRecord.getMedicalViewId());
			// Records whose view was not returned as a label view are skipped. For records (A,V1),
			// (A,V2) and (B,V3), where V3 is not a label view, the result maps A to the labels of
			// V1 and V2, and B is absent.
			if (label == null) continue;

			Set<String> labelSet = result.get(encryptedRecord.getMdoId());
			if (labelSet == null) {
				labelSet = new HashSet<>();
				result.put(encryptedRecord.getMdoId(), labelSet);
			}

			labelSet.add(label);
		}

		return result;
	}

	@Override
	public void addLabel(@Nonnull Collection<MDO> mdos, @Nonnull String label) {
		MedicalView mv = findMedicalViewByLabel(label);

		//Create the label view if it doesn't exist yet
		if (mv == null) {
			MedicalView newMv = medicalViewFactory.createLabelView(label);
			final MedicalViewEncrypted medicalViewEncrypted = medicalViewBackendService
					.createMedicalView(medicalViewFactory.encryptView(newMv));
			// The new view is decrypted with its own symmetric root key, whereas views read back
			// elsewhere here pass null for that argument.
			mv = medicalViewFactory.decryptView(medicalViewEncrypted, newMv.getSymmetricRootKey());
		}

		// Linking goes through the client MedicalViewService, while removeLabel calls the backend
		// service directly.
		medicalViewService.addMedicalDataToMedicalDataView(mv, mdos);
	}

	@Nullable
	private MedicalView findMedicalViewByLabel(@Nonnull String label) {
		byte[] classificationKey = MdoUtils.classificationKey(shell);

		List<byte[]> normalizedLabels = encryptLabels(Collections.singleton(label), classificationKey);

		Collection<MedicalViewEncrypted> collectionOfMedicalViewEncrypted = medicalViewBackendService.
				getMedicalViewsByNormalizedLabels(normalizedLabels);
		if (CollectionUtils.isEmpty(collectionOfMedicalViewEncrypted)) {
			return null;
		}
		// If several views match the encrypted label, only the first one returned by the backend
		// is used.
		MedicalViewEncrypted mvE = collectionOfMedicalViewEncrypted.iterator().next();
		return medicalViewFactory.decryptView(mvE, null);
	}

	@Override
	public void removeLabel(@Nonnull Collection<String> mdos, @Nonnull String label) {
		MedicalView mv = findMedicalViewByLabel(label);

		//Cannot remove a label that doesn't exist yet
		if (mv == null) {
			return;
		}

		// Removal is by view ID and raw MDO ID strings.
		medicalViewBackendService.removeMedicalDataFromMedicalView(mv.getId(), mdos);
	}

	@Nonnull
	@Override
	public List<String> searchLabels(@Nonnull String searchParam) {
		// Filters the already sorted full label list with TextMatcher and sorts the outcome again
		// in the same case-insensitive order.
		return sort(TextMatcher.filterMatching(getAllLabels(), searchParam));
	}

	@Nonnull
	@Override
	public List<String> getAllLabels() {
		MedicalViewFilter medicalViewFilter = new MedicalViewFilter();
		medicalViewFilter.setType(MedicalViewType.LABEL);
		return sort(getLabelsFromDecryptedMedicalViews(medicalViewBackendService.findMedicalViewsByFilter(medicalViewFilter)));
	}

	@Nonnull
	private List<String> getLabelsFromDecryptedMedicalViews(@Nonnull Collection<MedicalViewEncrypted> encryptedViews) {
		List<String> result = new ArrayList<>();
		for (MedicalViewEncrypted mvEnc : encryptedViews) {
			MedicalView mv = medicalViewFactory.decryptView(mvEnc, null);
			result.add(mv.getLabel());
		}
		return sort(result);
	}

	@Nonnull
	private List<String> sort(@Nonnull List<String> labels) {
		// Sorts in place and returns the same list, ignoring case. Collections.sort is stable, so
		// beta, Alpha, alpha2 becomes Alpha, alpha2, beta, and labels differing only in case keep
		// their input order.
		Collections.sort
		(labels, new Comparator<String>() {
			public int compare(final String o1, final String o2) {
				return o1.compareToIgnoreCase(o2);
			}
		});
		return labels;
	}

	@Nonnull
	private List<byte[]> encryptLabels(@Nonnull Collection<String> labels, @Nonnull byte[] classificationKey) {
		List<byte[]> normalizedLabels = new ArrayList<>(labels.size());
		for (String label : labels) {
			try {
				// Each label is normalized by MedicalViewManager, turned into UTF-8 bytes, wrapped
				// as a single-element array of byte arrays and encrypted with the classification
				// key. Skipped labels make the output shorter, so positions need not line up with
				// the input.
				normalizedLabels.add(
						crypt.aesEncrypt(false, classificationKey,
								new byte[][]{MedicalViewManager.normalizeLabel(label).getBytes(Charset.forName("UTF-8"))}));
			} catch (GeneralSecurityException e) {
				// For whatever reason this  label couldn't be encoded, we skip it
			}
		}
		return normalizedLabels;
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

}
