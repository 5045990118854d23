/*
 * Recognises serialized JSON in the legacy appointment-booking shape and converts between
 * AppointmentBooking and Appointment2 through its own LegacyMapper. isLegacy tries three markers
 * in turn and returns true on the first hit. The map methods cast their untyped argument before
 * delegating.
 */
package com.jalmenex.clickdoc.client.catalog.model;

import com.jalmenex.clickdoc.client.legacy.LegacyMapper;
import com.jalmenex.life.appointment.chain.dto.AppointmentBooking;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.legacy.detectors.LegacyDetector;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class PatientLegacyDetector implements LegacyDetector {

    private final LegacyMapper mapper;

    public PatientLegacyDetector(final CatalogService catalogService) {
        this.mapper = new LegacyMapper(catalogService);
    }

    @Override
    public boolean isLegacy(byte[] legacyBytes) throws IOException {
        final JsonNode node = ObjectEncryptor.getJsonMapper().readTree(legacyBytes);

        // Reminders count only as a JSON object; an array or scalar under "reminders" falls
        // through to the next checks.
        JsonNode fieldNode = node.get("reminders");
        if (fieldNode != null && fieldNode.isObject()) {
            return true;
        }
        fieldNode = node.get("patient");
        // A "patient" object with any one of these keys is legacy, for example
        // {"patient":{"surname":"X"}}; a patient holding none of them falls through.
        if (fieldNode != null && (fieldNode.get("cgUid") != null ||
                        fieldNode.get("surname") != null ||
                        fieldNode.get("firstname") != null ||
                        fieldNode.get("birthday") != null ||
                        fieldNode.get("email") != null ||
                        fieldNode.get("phone") != null ||
                        fieldNode.get("mobilePhone") != null)) {

            return true;
        }
        // a booking whose patient was cleared is still known by the names only the legacy form has
        for (String legacyName : new String[] {"id", "calendarId", "visitReasonId", "startDate", "endDate", "externalId",
                "doctorId", "doctorName", "contactPerson", "visitReasonName", "properties", "notes"}) {
            // has is true even for a key whose value is JSON null, so {"notes":null} alone returns
            // true.
            if (node.has(legacyName)) {
                return true;
            }
        }

        return false;
    }

    public Appointment2 fromLegacyPatient(final AppointmentBooking legacyPatient) {
        return mapper.fromLegacyPatient(legacyPatient);
    }

    public AppointmentBooking toLegacyPatient(final Appointment2 patient) {
        return mapper.toLegacyPatient(patient);
    }

    @Override
    public Object mapToLegacy(Object encryptableModel) {
        // Throws ClassCastException unless given an Appointment2; mapFromLegacy needs an
        // AppointmentBooking.
        return toLegacyPatient((Appointment2) encryptableModel);
    }

    @Override
    public Object mapFromLegacy(Object legacyModel) {
        return fromLegacyPatient((AppointmentBooking) legacyModel);
    }
}
