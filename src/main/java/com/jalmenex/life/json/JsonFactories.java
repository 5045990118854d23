/*
 * Lazily creates, then reuses, one plain and one mapping JsonFactory, each built around a
 * different codec object.
 */
package com.jalmenex.life.json;

import com.fasterxml.jackson.core.JsonFactory;

public class JsonFactories {
    private static JsonFactory plainFactory;
    private static JsonFactory mappingFactory;

    private JsonFactories() { }

    public static JsonFactory getPlainFactory() {
        if(plainFactory == null) {
            plainFactory = new JsonFactory(new CoreTypesModule());
        }
        return plainFactory;
    }

    public static JsonFactory getMappingFactory() {
        if(mappingFactory == null) {
            // Parsers and generators from this factory delegate readValueAs and writeObject to a
            // TypeMappingObjectMapper, so JsonUtils calls made with this factory follow its date
            // and typing rules.
            mappingFactory = new JsonFactory(new TypeMappingObjectMapper());
        }
        return mappingFactory;
    }
}
