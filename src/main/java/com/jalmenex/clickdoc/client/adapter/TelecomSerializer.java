package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.mdm.core.Telecom;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom serializer for Telecom Type
 */
class TelecomSerializer extends StdSerializer<Telecom> {
    private static final Logger logger = LoggerFactory.getLogger(TelecomSerializer.class);

    TelecomSerializer() {
        super(Telecom.class);
    }

    /**
     * Writes the telecom as "{telecom data}|{type code}", with any "|" removed from the telecom data.
     * An empty string is written if the telecom, its data, its type or its type code is missing.
     */
    public void writeTelecom(Telecom telecom, JsonGenerator json, SerializerProvider provider) throws IOException {
        String tel = "";
        if (telecom != null
                && !Strings.isEmpty((CharSequence) telecom.getTelecomData())
                && telecom.getType() != null
                && !Strings.isEmpty((CharSequence) telecom.getType().getCode())) {

            String data;
            if (telecom.getTelecomData().contains("|")) {
                data = telecom.getTelecomData().replace("|", "");
            } else {
                data = telecom.getTelecomData();
            }
            tel = data + "|";

            tel += telecom.getType().getCode();
        }

        try {
            json.writeString(tel);
        } catch (IOException e) {
            logger.warn("exception thrown during Telecom serialize. \t{}", e.getMessage());
            throw e;
        }
    }

    @Override
    public void serialize(final Telecom value, JsonGenerator generator, SerializerProvider provider) throws IOException {
        final Telecom telecom = (Telecom) value;
        writeTelecom(telecom, generator, provider);
    }
}
