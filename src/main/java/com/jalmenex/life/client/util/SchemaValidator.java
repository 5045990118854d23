/*
 * Validates JSON text against JSON schemas fetched by path from the MedicalData MetaModelService,
 * using the networknt validator for a chosen draft version. A custom loader resolves "cgmlife:"
 * IRIs, including references between schemas, through loadSchema, which keeps a static cache keyed
 * by lowercased path and refetches entries older than one day. getBinaryFields reads the same
 * cached schemas to list base64 octet-stream properties. Type names become paths through
 * toSchemaPath, replacing dots with slashes.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ValidationException;
import com.jalmenex.life.medicaldata.api.MetaModelService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.networknt.schema.JsonSchema;
import com.networknt.schema.JsonSchemaFactory;
import com.networknt.schema.SchemaLocation;
import com.networknt.schema.SchemaValidatorsConfig;
import com.networknt.schema.SpecVersion;
import com.networknt.schema.ValidationMessage;
import com.networknt.schema.resource.SchemaLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public class SchemaValidator {

    public static final SchemaVersion DEFAULT_VERSION = SchemaVersion.V4;

    /**
     * Schema IRIs take the form "cgmlife:" plus a path, for example "cgmlife:/core/document".
     */
    private static final String SCHEME = "cgmlife";
    /**
     * Static, so shared by every instance and client in the process until clearCache runs.
     */
    private static final Map<String, CachedSchema> schemaCache = new HashMap<>();

    private final LifeSdkClient client;
    private final JsonSchemaFactory schemaFactory;
    private final ObjectMapper mapper;

    public SchemaValidator(LifeSdkClient client) {
        this(client, DEFAULT_VERSION);
    }

    /**
     * A null version falls back to V4; any constant without a case below reaches the default
     * branch and throws, so a new SchemaVersion needs a case here.
     */
    public SchemaValidator(LifeSdkClient client, SchemaVersion version) {
        this.client = client;
        if (version == null) {
            version = DEFAULT_VERSION;
        }
        SpecVersion.VersionFlag flag;
        switch (version) {
            case V4:
                flag = SpecVersion.VersionFlag.V4;
                break;
            case V6:
                flag = SpecVersion.VersionFlag.V6;
                break;
            case V7:
                flag = SpecVersion.VersionFlag.V7;
                break;
            case V2019_09:
                flag = SpecVersion.VersionFlag.V201909;
                break;
            default:
                throw new IllegalArgumentException("Unsupported schema version: " + version);
        }

        // For the cgmlife scheme the schema is fetched only when the returned source is opened;
        // any other scheme returns null, leaving the IRI to the factory's other loaders.
        SchemaLoader loader = iri -> {
            if (SCHEME.equals(iri.getScheme())) { // key is cgmlife
                // serve the schema text fetched from the meta model service
                return () -> {
                    // Strips the scheme and colon: "cgmlife:/core/document" becomes
                    // "/core/document", served as UTF-8 bytes of the cached text.
                    CachedSchema cachedSchema = loadSchema(iri.toString().substring(SCHEME.length() + 1));
                    return new ByteArrayInputStream(cachedSchema.text.getBytes(StandardCharsets.UTF_8));
                };
            }
            return null;
        };

        this.schemaFactory = JsonSchemaFactory.builder(JsonSchemaFactory.getInstance(flag))
                .schemaLoaders(builder -> builder.add(loader)).build();

        this.mapper = new ObjectMapper();
    }

    /**
     * Returns the set of binary property names of the type and of each schema in its "parents"
     * array. Example: "core.document" maps to "/core/document", which adds "content" plus any
     * base64 octet-stream properties.
     */
    public Collection<String> getBinaryFields(String schemaType) {
        CachedSchema cachedSchema = loadSchema(toSchemaPath(schemaType));
        Collection<String> ret = new HashSet<>();

        // Photo returns an empty set before any scan, so neither its own nor its parents'
        // properties are reported; equalsIgnoreCase is needed because cached paths are lowercased.
        if("/core/personal/Photo".equalsIgnoreCase(cachedSchema.path)) {
            return ret;
        }

        if("/core/document".equalsIgnoreCase(cachedSchema.path)
                || "/core/personal/file".equalsIgnoreCase(cachedSchema.path)) {
            ret.add("content");
        }

        addBinaryFields(cachedSchema, ret);
        // Parent entries go straight to loadSchema, so they must already be slash paths; only
        // direct parents are read, not their parents.
        JsonNode parents = cachedSchema.node.get("parents");
        if (parents != null && parents.isArray()) {
            for (Iterator<JsonNode> it = parents.iterator(); it.hasNext(); ) {
                CachedSchema parentSchema = loadSchema(it.next().asText());
                if("/core/document".equalsIgnoreCase(parentSchema.path)
                        || "/core/personal/file".equalsIgnoreCase(parentSchema.path)) {
                    ret.add("content");
                }
                addBinaryFields(parentSchema, ret);
            }
        }

        return ret;
    }

    /**
     * A property counts only when its "media" object has binaryEncoding "base64" and type
     * "application/octet-stream"; with type "image/png" it is skipped.
     */
    private void addBinaryFields(CachedSchema cachedSchema, Collection<String> ret) {
        JsonNode properties = cachedSchema.node.get("properties");
        if (properties != null && properties.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = properties.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> property = it.next();

                JsonNode attributes = property.getValue().get("media");
                if (attributes != null && attributes.isObject()) {
                    JsonNode binaryEncoding = attributes.get("binaryEncoding");
                    JsonNode mediaType = attributes.get("type");
                    if (binaryEncoding != null && "base64".equals(binaryEncoding.asText())) {
                        if (mediaType != null && "application/octet-stream".equals(mediaType.asText())) {
                            ret.add(property.getKey());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true or throws; it never returns false. Data that is not JSON, or a schema that
     * fails to load or parse, ends up as ValidationException with the cause attached.
     */
    public boolean validate(String data, String metaType) throws IOException, ValidationException {
        String path = toSchemaPath(metaType);
        try {
            JsonSchema schema = this.schemaFactory.getSchema(
                    SchemaLocation.of(SCHEME + ":" + path),
                    SchemaValidatorsConfig.builder().preloadJsonSchema(false)
                            .build());
            JsonNode node = mapper.readTree(data);
            Set<ValidationMessage> assertions = schema.validate(node);

            if (!assertions.isEmpty()) {
                throw new ValidationException(buildErrorMessage(path, assertions));
            }
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            throw new ValidationException("Unexpected error during validation", e);
        }

        return true;
    }

    @Nonnull
    public static String toSchemaPath(@Nonnull String metaType) {
        // Example: "core.personal.Photo" becomes "/core/personal/Photo".
        return '/' + metaType.replace('.', '/'); // path starts with a slash
    }

    /**
     * Messages are appended after the header with no separator between them.
     */
    private String buildErrorMessage(String metaData, Set<ValidationMessage> assertions) {
        Iterator<ValidationMessage> iterator = assertions.iterator();
        StringBuilder stringBuffer = new StringBuilder(
                "Invalid medical json. Could not validate type \"" + metaData + "\":\n");
        while (iterator.hasNext()) {
            ValidationMessage error = iterator.next();
            stringBuffer.append(error.getMessage());
        }

        return stringBuffer.toString();
    }

    /**
     * Case-insensitive cache: "/core/Document" and "/core/document" share one entry, but the
     * service receives the path as given. A miss, or an entry loaded more than a day ago, triggers
     * a fetch; a parse failure throws BadStateException and leaves any stale entry in place.
     */
    private CachedSchema loadSchema(String path) {
        String key = path.toLowerCase();
        CachedSchema ret = schemaCache.get(key);
        if (ret == null || ret.loadedOn.isBefore(DateTime.now().minusDays(1))) {
            MetaModelService metaModelService = client.getServiceLocator().getService("MedicalData", MetaModelService.class);
            String text = metaModelService.getType(path);

            try {
                JsonNode node = mapper.readTree(text);
                ret = new CachedSchema(key, text, node);
                schemaCache.put(key, ret);
            } catch (IOException e) {
                throw new BadStateException("Schema " + path + " could not be parsed: " + e);
            }
        }

        return ret;
    }

    /**
     * Clears the static cache for all instances, forcing a fetch on each next lookup.
     */
    public static void clearCache() {
        schemaCache.clear();
    }

    public enum SchemaVersion {
        V4,
        V6,
        V7,
        V2019_09;

        public static SchemaVersion[] all() {
            return SchemaVersion.class.getEnumConstants().clone();
        }
        /**
         * Exact constant names only: "V2019_09" parses, while "v4" throws
         * IllegalArgumentException.
         */
        public static SchemaVersion parse(String s) {
            return Enum.valueOf(SchemaVersion.class, s);
        }
    }

    /**
     * Immutable cache entry; loadedOn is set at construction and drives the one-day refresh in
     * loadSchema.
     */
    private static class CachedSchema {
        private final String path;
        private final String text;
        private final JsonNode node;
        private final DateTime loadedOn;

        public CachedSchema(String path, String text, JsonNode node) {
            this.path = path;
            this.text = text;
            this.node = node;
            this.loadedOn = DateTime.now();
        }
    }
}
