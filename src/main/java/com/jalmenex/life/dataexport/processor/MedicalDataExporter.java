/*
 * Exports medical data objects into the zip under "medicaldata/<type>/<id>/", always writing each
 * object as JSON and, when its type's schema has binary fields, also its content and thumbnails.
 * init requires the module "MedicalData" and that every requested type is a dotted name or "*".
 * process pages through the medical service ten entries at a time. startEntry fills a per-type
 * cache of binary field names, and exportMdo reads that entry to choose between embedded base64
 * content and a download, so startEntry must run first for a type. Cache keys are lowercased
 * types, and entries are reloaded after ten minutes.
 */
package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.util.SchemaValidator;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.CommunicationFailedException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.dataexport.dto.DataExportSetting;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MedicalDataExporter extends ExportProcessor {

	public static final String mimetypeKey = "mimetype";
	public static final String nameKey = "name";
	private Logger log = LoggerFactory.getLogger(MedicalDataExporter.class);
	private static final String medicalDataDir = "medicaldata/";
	/**
	 * Source of each type's binary field names, built from the same session.
	 */
	private final SchemaValidator typeLookup;

	/**
	 * Filled only by startEntry; exportMdo expects the entry for its type to already be present.
	 */
	private final Map<String, TypeCacheEntry> typeCache = new ConcurrentHashMap<>();

	/**
	 * With matches(), "a.b.c" and "*" pass, but "abc" fails because the first alternative needs at
	 * least one dot.
	 */
	private static final Pattern typePattern = Pattern.compile("^((\\w+\\.)+\\w+)|(^\\*)$");

	MedicalDataExporter(@Nonnull ClickdocClient session, @Nonnull ZipArchiveOutputStream stream,
			@Nonnull DataExportSetting setting, @Nonnull String cgmUid) {
		super(session, stream, setting, cgmUid);

		this.typeLookup = new SchemaValidator(session);
	}

	@Override
	public void init() {
		if (!Strings.equalsIgnoreCaseNullSafe(setting.getModule(), "MedicalData")) {
			throw new BadArgumentException("Module MedicalData is not applicable for this exporter");
		}
		// Collects every invalid type so the exception lists them all at once.
		Set<String> invalidTypes = setting.getTypes().stream()
				.filter(type -> !typePattern.matcher(type).matches())
				.collect(Collectors.toSet());
		if (!invalidTypes.isEmpty()) {
			throw new BadArgumentException("Invalid MDO types: " + String.join(",", invalidTypes));
		}
	}

	@Override
	public void process() {
		Set<String> types = setting.getTypes();
		String[] typeArray = types.toArray(new String[types.size()]);
		Collection<MDO> results = Collections.emptyList();

		// A "*" anywhere replaces the whole type list with null, even if other types are also
		// named.
		if (types.contains("*")) {
			typeArray = null;
		}

		// Pages start at 0 with 10 rows; the start moves forward by the row count after each page.
		ListPage page = new ListPage(0, 10);

		do {
			try {
				results = session.getCachedMedicalService().getAllEntries(typeArray, page);
				// A null page ends the export at once.
				if (results == null) {
					return;
				}

				results.stream().forEach(mdo -> {
					writeJson(jsonPath(mdo), mdo);
					// The JSON is written first in every case; content export follows only for
					// types with binary fields.
					if (startEntry(mdo.getType())) {
						exportMdo(mdo);
					}
				});
			} catch (Exception ex) {
				log.warn("Problem in DataExport. Couldn't process MedicalData.", ex);
				// Logs and rethrows, so one failed object aborts the whole export.
				throw ex;
			}

			page.setStart(page.getStart() + page.getRows());

		} while (results.size() >= page.getRows());
	}

	@SuppressWarnings("rawtypes")
	private void exportMdo(MDO data) {
		// Looked up under the same lowercased key startEntry used, and the value is assumed to be
		// a Map.
		TypeCacheEntry ce = typeCache.get(data.getType().toLowerCase());
		Map mdo = (Map) data.getValue();
		// content can be sent as embedded base64 or via download
		if (ce.types.contains("content") && mdo.containsKey("content")) {
			// Embedded base64 in "content" takes precedence over "photo"; only when neither is
			// present is the content downloaded.
			writeBase64(contentPath(data), (String) mdo.get("content"));
		} else if (ce.types.contains("photo") && mdo.containsKey("photo")) { // handle photo type
			writeBase64(contentPath(data), (String) mdo.get("photo"));
		} else {
			// Requests from offset 0 with contentSize as both remaining arguments, e.g. 2048 bytes
			// of a 2048-byte object.
			Integer contentSize = (Integer) mdo.get("contentSize");
			try {
				byte[] content = session.getCachedMedicalService().getPartialMdoContent(data.getId(), 0, contentSize,
						contentSize);
				writeBytes(contentPath(data), content);
			} catch (CommunicationFailedException ex) {
				// Download failures go to rethrowUnlessNoSuchKey, which decides whether the export
				// continues.
				rethrowUnlessNoSuchKey(ex);
			}
		}

		// thumbnails are downloaded one by one
		Object thumbnails = mdo.get("thumbnails");
		// Each thumbnail must be a Map holding "contentSize" and "id"; each is downloaded
		// separately and written under "thumbnails/".
		if (thumbnails instanceof Collection) {
			((Collection) thumbnails).stream().forEach(t -> {
				Integer size = (Integer) ((Map) t).get("contentSize");
				String thumbnailId = (String) ((Map) t).get("id");
				try {
					byte[] content = session.getCachedMedicalService().getMdoThumbnailContent(data.getId(), thumbnailId, 0,
							size, size);
					writeBytes(thumbnailPath(data, thumbnailId), content);
				} catch (CommunicationFailedException ex) {
					rethrowUnlessNoSuchKey(ex);
				}
			});
		}

	}

	/**
	 * Type "Foo.Bar" with id "42" gives "medicaldata/foo.bar/42/42.json".
	 */
	private String jsonPath(MDO data) {
		return medicalDataDir + data.getType().toLowerCase() + "/" + data.getId() + "/" + data.getId()
				+ ".json";
	}

	private String contentPath(MDO data) {
		String type = data.getType().toLowerCase();
		String ext = fileExtension(data);

		return medicalDataDir + type + "/" + data.getId() + "/" + data.getId() + ext;
	}

	private String thumbnailPath(MDO data, String thumbnailId) {
		String type = data.getType().toLowerCase();
		String ext = fileExtension(data);

		// Thumbnails reuse the parent object's extension, not one of their own.
		return medicalDataDir + type + "/" + data.getId() + "/thumbnails/" + thumbnailId + ext;
	}

	/**
	 * Checks whether the MDO type has binary fields. The result is cached per type for ten minutes.
	 *
	 * @param type
	 *            the MDO type
	 * @return true if the type has binary fields
	 */
	private boolean startEntry(String type) {
		String key = type.toLowerCase();

		TypeCacheEntry entry = typeCache.get(key);
		// Reloads when the entry is missing or older than ten minutes.
		if (entry == null || entry.loadedAt.isBefore(DateTime.now().minusMinutes(10))) {
			try {
				entry = new TypeCacheEntry(this.typeLookup.getBinaryFields(type));
			} catch (ElementNotFoundException ex) {
				// A type without a schema is cached with an empty list, so it counts as having no
				// binary fields until the entry expires.
				entry = new TypeCacheEntry(Collections.emptyList());
			}
			typeCache.put(key, entry);
		}
		return entry.hasTypes();
	}

	@SuppressWarnings("rawtypes")
	private String fileExtension(MDO obj) {
		// Non-Map values get ".binary"; otherwise the "name" key and any key equal to "mimetype"
		// ignoring case are passed to resolveExtension.
		if (obj.getValue() instanceof Map) {
			Map value = (Map) obj.getValue();
			String name = (String) value.get(nameKey);
			// take any mimetype key, ignoring case
			String mimetype = (String) ((Map) value).entrySet().stream()
					.filter(e -> ((String) ((Map.Entry) e).getKey()).equalsIgnoreCase(mimetypeKey))
					.map(e -> ((Map.Entry) e).getValue())
					.findAny().orElse(null);

			return resolveExtension(name, mimetype);
		}
		return ".binary";
	}

	/**
	 * Holds a type's binary field names together with the time they were loaded, which startEntry
	 * compares against the ten-minute limit.
	 */
	private static class TypeCacheEntry {
		private final Collection<String> types;
		private final DateTime loadedAt;

		public TypeCacheEntry(Collection<String> types) {
			this.types = types;
			this.loadedAt = DateTime.now();
		}

		public boolean hasTypes() {
			// A null or empty field list means the type has no content to export.
			return types != null && !types.isEmpty();
		}
	}

}
