/*
 * Turns any object into JSON text through one shared type-mapping Jackson mapper. The checked
 * Jackson failure is rethrown as the adapter's unchecked exception, so callers need no try block.
 */
package com.cz.a3cz.aislifesdkadapter.common.util;

import com.cz.a3cz.aislifesdkadapter.common.exception.AisLifeSdkAdapterException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalmenex.life.json.TypeMappingObjectMapper;

public final class Converters {

    private static final ObjectMapper OBJECT_MAPPER = new TypeMappingObjectMapper();

    /**
     * The private constructor means the class is never instantiated and serves only its static
     * helper.
     */
    private Converters() {
    }

    /**
     * @param object
     * @return JSON representation of <code>object</code>
     */
    public static String objectToJson(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // The message names the runtime class of the failing object and keeps the Jackson
            // exception as its cause.
            throw new AisLifeSdkAdapterException("Object of type %s could not be converted to JSON", e,
                    object.getClass().getName());
        }
    }
}
