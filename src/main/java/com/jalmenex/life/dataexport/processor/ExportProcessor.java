/*
 * Base class for export modules that all write into one shared zip stream. The constructor
 * requires a client holding a session token, stores the session, stream, setting and participant
 * id, then calls the subclass's init; process does the export later. Each write helper opens a
 * single zip entry, writes raw bytes, decoded Base64, JSON or a downloaded HTTP body, and closes
 * the entry even when writing fails. Further helpers check requested types against a module's
 * allowed set and derive file extensions.
 */
package com.jalmenex.life.dataexport.processor;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.CommunicationFailedException;
import com.jalmenex.life.dataexport.dto.DataExportSetting;
import com.jalmenex.life.json.TypeMappingObjectMapper;
import com.jalmenex.life.tls.TrustStoreTrustManager;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.util.encoders.Base64;

/**
 * Superclass of all export processing classes. Holds the session, zip stream, setting and common instances for JSON
 * and HTTP processing. It opens and closes zip entries. There are methods to write single bytes, base64 data or JSON
 * objects to single zip entries.
 *
 */
@SuppressWarnings("unused")
public abstract class ExportProcessor {

    final static String JSON_EXTENSION = ".json";
    final static String BINARY_EXTENSION = ".binary"; // fallback if no mime type and no filename is given
    final static String DOT = ".";
    final static String SLASH = "/";
    /**
     * Shared by all processors; openUrl hands each new connection to it before returning.
     */
    protected static final TrustStoreTrustManager trustManager = new TrustStoreTrustManager();
    protected ClickdocClient session;
    protected DataExportSetting setting;
    protected String participantId;
    protected ZipArchiveOutputStream zipStream;
    /**
     * Holds the entry most recently opened by startEntry, and it stays set after that entry is
     * closed.
     */
    protected ZipArchiveEntry zipEntry;
    protected TypeMappingObjectMapper jsonWriter = new TypeMappingObjectMapper();

    public ExportProcessor(@Nonnull ClickdocClient session, @Nonnull ZipArchiveOutputStream zipStream, @Nonnull DataExportSetting setting,
            @Nonnull String participantId) {
        if (!session.hasSessionToken()) {
            throw new BadArgumentException("Please provide a logged in shell instance");
        }
        // Stops Jackson from closing the zip stream after writing one value, which would end the
        // whole archive instead of just the current entry.
        jsonWriter.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
        this.session = session;
        this.zipStream = zipStream;
        this.setting = setting;
        this.participantId = participantId;
        // Java runs init before any subclass field initializers or constructor body, so subclass
        // fields still hold default values inside it.
        init(); // after assigning all fields
    }

    public DataExportSetting getSetting() {
        return setting;
    }

    public abstract void init();

    public abstract void process();

    /**
     * This must be paired with closeEntry; each write helper calls closeEntry in a finally block.
     */
    private void startEntry(@Nonnull String entryName) {
        try {
            zipEntry = new ZipArchiveEntry(entryName);
            zipStream.putArchiveEntry(zipEntry);
        } catch (IOException e) {
            throw new BadStateException("Error opening next entry", e);
        }
    }

    private void closeEntry() {
        try {
            zipStream.closeArchiveEntry();
        } catch (IOException e) {
            throw new BadStateException("Error closing current zip entry", e);
        }
    }

    protected ZipEntry getZipEntry() {
        return zipEntry;
    }

    protected void writeBytes(@Nonnull String filename, @Nonnull byte[] data) {
        startEntry(filename);
        try {
            IOUtils.write(data, zipStream);
        } catch (IOException e) {
            throw new BadStateException("Error writing data to zip stream", e);
        } finally {
            closeEntry();
        }
    }

    protected void writeBase64(@Nonnull String filename, @Nonnull String data) {
        startEntry(filename);
        try {
            IOUtils.write(Base64.decode(data), zipStream);
        } catch (IOException e) {
            throw new BadStateException("Error writing data to zip stream", e);
        } finally {
            closeEntry();
        }
    }

    protected void writeJson(@Nonnull String filename, @Nonnull Object data) {
        startEntry(filename);
        try {
            jsonWriter.writeValue(zipStream, data);
        } catch (IOException e) {
            throw new BadStateException("Error writing data to zip stream", e);
        } finally {
            closeEntry();
        }
    }

    protected URLConnection openUrl(String target) throws IOException {
        URL url = new URL(target);
        URLConnection connection = url.openConnection();
        trustManager.configureConnection(connection);
        return connection;
    }

    protected void downloadToEntry(String filename, String target) {
        // encode every path segment after scheme and host
        int queryPos = target.indexOf('?');
        String path = queryPos >= 0 ? target.substring(0, queryPos) : target;
        String query = queryPos >= 0 ? target.substring(queryPos) : "";
        String[] parts = path.split(SLASH);
        for (int i = 3; i < parts.length; i++) {
            parts[i] = URLEncoder.encode(parts[i], StandardCharsets.UTF_8).replace("+", "%20");
        }
        String url = String.join(SLASH, parts) + query;
        startEntry(filename);
        final int bufferSize = 1024;
        byte[] data = new byte[bufferSize];
        int count;
        // Copies the body in chunks of up to 1024 bytes straight into the open entry, and the
        // entry is still closed if opening the connection or a read fails.
        try (BufferedInputStream in = new BufferedInputStream(openUrl(url).getInputStream(), bufferSize)) {
            while ((count = in.read(data)) != -1) {
                zipStream.write(data, 0, count);
            }
        } catch (IOException e) {
            throw new BadStateException("Error writing data to zip stream", e);
        } finally {
            closeEntry();
        }
    }

    /**
     * A null or empty type set is replaced by a copy of all possible types. Otherwise the first
     * unsupported type throws BadArgumentException.
     */
    public void validateTypes(Set<String> possibleTypes) {
        Set<String> types = setting.getTypes();
        if (types == null || types.isEmpty()) {
            setting.setTypes(new HashSet<>(possibleTypes));
        } else {
            for (String type : types) {
                if (!possibleTypes.contains(type)) {
                    throw new BadArgumentException("Module " + this.getClass().getName() + " cant process given type " + type);
                }
            }
        }
    }

    protected String resolveExtension(@Nullable String filename, @Nullable String contentType) {
        String extension;
        int extensionPos;
        // A dot in the file name takes priority: "scan.pdf" gives ".pdf" and "a.tar.gz" gives
        // ".gz". Otherwise "image/png" gives ".png", a content type without a slash such as "png"
        // also gives ".png", and with neither value the result is ".binary".
        if (filename != null && (extensionPos = filename.lastIndexOf(DOT)) >= 0) {
            extension = filename.substring(extensionPos);
        } else if (!Strings.isEmpty(contentType)) {
            extension = DOT + contentType.substring(contentType.indexOf(SLASH) + 1);
        } else {
            extension = BINARY_EXTENSION;
        }
        return extension;
    }

    protected void rethrowUnlessNoSuchKey(CommunicationFailedException e) throws CommunicationFailedException {
        // Only a failure whose message contains NoSuchKey is swallowed; any other communication
        // failure propagates to the caller.
        if (!e.getMessage().contains("NoSuchKey")) {
            throw e;
        }
    }

}
