/*
 * Jackson deserializer that reads a flat JSON object of string fields into a PatientIndex.
 * Null-valued fields are dropped first, an object left empty is rejected, and the telecoms field
 * is split into Telecom entries. The I/O, null-pointer and argument errors listed in the catch
 * blocks are logged and turned into a null result rather than thrown.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.data.prostorage.PatientIndex;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Telecom;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PatientIndexDeserializer extends StdDeserializer<PatientIndex> {

    private static final Logger log = LoggerFactory.getLogger(PatientIndexDeserializer.class);

    PatientIndexDeserializer() {
        super(PatientIndex.class);
    }

    public PatientIndex deserializePatientIndex(JsonParser p, DeserializationContext ctxt) {
        try {
            PatientIndex patientIndex = new PatientIndex();

            Map<String, String> map = p.readValueAs(Map.class);
            // Removing null values means an object whose fields are all null counts as empty and
            // yields a null PatientIndex.
            map.values().removeAll(Collections.singleton(null));

            if (map.isEmpty()) {
                throw new BadArgumentException("Empty input will not be processed.");
            }

            patientIndex.setId(map.get("id"));
            patientIndex.setCgmId(map.get("cgmId"));
            patientIndex.setFamilyName(map.get("familyName"));
            patientIndex.setFirstName(map.get("firstName"));
            // Joda parses the string in ISO form such as yyyy-MM-dd; a malformed value throws
            // IllegalArgumentException, which makes the whole result null.
            patientIndex.setDateOfBirth((Strings.isEmpty(map.get("dateOfBirth")) ? null : new LocalDate(map.get("dateOfBirth"))));
            patientIndex.setInsuredPersonNumber(map.get("insuredPersonNumber"));

            if (Strings.isEmpty(map.get("telecoms"))) {
                patientIndex.setTelecoms(null);
                return patientIndex;
            } else {
                // entries are separated by ';', each entry is "data|typeCode"
                String[] telecomArray = map.get("telecoms").split("\\;");
                Telecom telecom = null;
                List<Telecom> telecomList = new ArrayList<>(telecomArray.length);

                for (String telecomAndType : telecomArray) {
                    // split drops trailing empty strings, so "data|" gives one part and is skipped
                    // just like "a|b|c"; for "0123|PHONE;broken" only one Telecom, with data 0123
                    // and code PHONE, is kept.
                    String[] telecomAndTypeList = telecomAndType.split("\\|");
                    if (telecomAndTypeList.length == 2) {
                        telecom = new Telecom();
                        telecom.setTelecomData(telecomAndTypeList[0]);
                        CodedEntry type = new CodedEntry();
                        type.setCode(telecomAndTypeList[1]);
                        telecom.setType(type);
                        telecomList.add(telecom);
                    }
                }

                // When no entry has exactly two parts, telecoms is set to null rather than to an
                // empty list.
                if (telecomList.size() == 0) {
                    patientIndex.setTelecoms(null);
                    return patientIndex;
                }

                patientIndex.setTelecoms(telecomList);
            }

            return patientIndex;
        } catch (IOException ioe) {
            log.warn("exception thrown during patient index deserialize.\t{}", ioe.getMessage());
        } catch (NullPointerException npe) {
            log.warn("exception thrown during patient index deserialize.\t{}", npe.getMessage());
        } catch (BadArgumentException bae) {
            log.warn("exception thrown during patient index deserialize.\t{}", bae.getMessage());
        } catch (IllegalArgumentException iae) {
            log.warn("exception thrown during patient index deserialize.\t{}", iae.getMessage());
        }

        return null;
    }

    @Override
    public PatientIndex deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        return deserializePatientIndex(p, ctxt);
    }
}
