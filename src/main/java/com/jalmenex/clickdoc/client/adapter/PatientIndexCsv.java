/*
 * Holds one shared CSV reader and writer for PatientIndex rows, configured once in a static block
 * and handed out as streaming sequences by openCsvWriter() and openCsvReader(). Both use the same
 * schema, so a file written here has the header and column order the reader expects.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.data.prostorage.PatientIndex;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.mdm.core.Telecom;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SequenceWriter;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.joda.time.DateTime;

public class PatientIndexCsv {

    private static ObjectWriter csvWriter;
    private static ObjectReader csvReader;

    static {
        final SimpleModule module = new JodaModule();
        // custom serializer for telecoms and deserializer for patient index rows
        module.addSerializer(Telecom.class, new TelecomSerializer());
        module.addDeserializer(PatientIndex.class, new PatientIndexDeserializer());

        final CsvMapper mapper = new CsvMapper();
        mapper.registerModule(module);
        // Dates are written as text carrying their zone id rather than as numeric timestamps. On
        // reading, they are not shifted into the context time zone.
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        mapper.enable(SerializationFeature.WRITE_DATES_WITH_ZONE_ID);
        mapper.disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE);
        // The mix-in has to be registered before schemaFor() below, because the schema takes its
        // columns and their order from it.
        mapper.addMixIn(PatientIndex.class, PatientIndexMixin.class);

        // configuration of the columns and other CSV spec related settings
        final CsvSchema schema = mapper.schemaFor(PatientIndex.class).withHeader()
                .withNullValue("");

        // The schema sets the empty string as its null value, so null fields are written as empty
        // cells and empty cells are read back as null.
        csvWriter = mapper.writer(schema);
        csvReader = mapper.readerFor(PatientIndex.class).with(schema);
    }

    private PatientIndexCsv() {
        /* never instantiate */
    }

    public static SequenceWriter openCsvWriter(OutputStream stream) {
        // A null stream is rejected up front, and I/O failures while opening are also rethrown as
        // BadArgumentException.
        if (stream == null) throw new BadArgumentException("Could not write to null.");
        try {
            return csvWriter.writeValues(stream);
        } catch (IOException e) {
            throw new BadArgumentException("Could not write to output stream.", e);
        }
    }

    public static MappingIterator<PatientIndex> openCsvReader(InputStream stream) {
        if (stream == null) throw new BadArgumentException("Could not read null input.");
        try {
            return csvReader.readValues(stream);
        } catch (IOException e) {
            throw new BadArgumentException("Could not read in input bytes.", e);
        }
    }

    /**
     * Carries only annotations for PatientIndex: it fixes the column order and keeps the listed
     * fields out of the CSV. Jackson matches the ignored fields by name, so a renamed field in
     * PatientIndex would no longer be ignored.
     */
    @JsonPropertyOrder({
            "id",
            "cgmId",
            "firstName",
            "familyName",
            "dateOfBirth",
            "insuredPersonNumber",
            "telecoms"
    })
    private abstract class PatientIndexMixin {

        // fields left out of the CSV
        @JsonIgnore private Integer sequenceNumber;
        @JsonIgnore private DateTime createdAt;
        @JsonIgnore private DateTime updatedAt;
        @JsonIgnore private byte[] rawBytes;
    }
}
