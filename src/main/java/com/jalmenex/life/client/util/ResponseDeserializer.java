/*
 * Turns a response stream into an object of the requested class, choosing the decoder by a format
 * name compared case-insensitively: JSON is parsed directly, and BinaryKeyValue is read into a map
 * and rendered through the template.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ResponseDeserializer {

    private static Map<String, Object> readBinaryKeyValue(final InputStream in) throws IOException {
        DataInputStream dis = new DataInputStream(in);
        // The stream must start with a big-endian two-byte version equal to 1; any other value
        // stops before the rest is read.
        if (dis.readShort() != 1) {
            throw new UnsupportedEncodingException("Only version 1 is supported");
        }
        dis.readUTF(); // header string, not used
        return TemplateUtils.readMap(dis, "");
    }

    public static <T> T deserialize(final InputStream in,
                                     final String serfmt,
                                     final String template,
                                     final Class<T> type) throws IOException {
        T result;
        if ("JSON".equalsIgnoreCase(serfmt)) {
            result = JsonUtils.parse(JsonFactories.getPlainFactory(), in, type);
        }
        else if ("BinaryKeyValue".equalsIgnoreCase(serfmt)) {
            Map<String, Object> data = readBinaryKeyValue(in);
            // The template is used only on this path and is ignored for JSON.
            result = TemplateUtils.renderTemplate(data, template, type);
        }
        else {
            // The unknown format name becomes the exception message; a null format also ends here.
            throw new UnsupportedEncodingException(serfmt);
        }

        return result;
    }
}
