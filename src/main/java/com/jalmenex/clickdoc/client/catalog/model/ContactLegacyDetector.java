/*
 * Recognises serialized JSON in the legacy patient-contact shape and converts between
 * PatientContact2 and PrescriptionRequest through its own LegacyMapper. isLegacy checks two
 * independent markers on the parsed tree, and the map methods cast their untyped argument before
 * delegating.
 */
package com.jalmenex.clickdoc.client.catalog.model;

import com.jalmenex.clickdoc.client.legacy.LegacyMapper;
import com.jalmenex.life.appointment.chain.dto.PatientContact2;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.legacy.detectors.LegacyDetector;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class ContactLegacyDetector implements LegacyDetector {

    private final LegacyMapper mapper;

    public ContactLegacyDetector(final CatalogService catalogService) {
        this.mapper = new LegacyMapper(catalogService);
    }

    @Override
    public boolean isLegacy(byte[] legacyBytes) throws IOException {
        final JsonNode node = ObjectEncryptor.getJsonMapper().readTree(legacyBytes);

        // The first marker is the same as the coded-entry check: a "code" object with an
        // "identifier" key returns true at once.
        final JsonNode codeNode = node.get("code");
        if (codeNode != null && codeNode.get("identifier") != null) {
            return true;
        }

        // The second marker is reached only if the first fails: a "deliveryAddress" object with a
        // "zip" key. Either marker alone is enough.
        final JsonNode deliveryAddressNode = node.get("deliveryAddress");
        if (deliveryAddressNode != null && deliveryAddressNode.get("zip") != null) {
            return true;
        }

        return false;
    }

    public PrescriptionRequest fromLegacyContact(final PatientContact2 legacyPrescriptionRequest) {
        return mapper.fromLegacyContact(legacyPrescriptionRequest);
    }

    public PatientContact2 toLegacyContact(final PrescriptionRequest prescriptionRequest) {
        return mapper.toLegacyContact(prescriptionRequest);
    }

    @Override
    public Object mapToLegacy(Object encryptableModel) {
        // Throws ClassCastException unless given a PrescriptionRequest; mapFromLegacy likewise
        // needs a PatientContact2.
        return toLegacyContact((PrescriptionRequest) encryptableModel);
    }

    @Override
    public Object mapFromLegacy(Object legacyModel) {
        return fromLegacyContact((PatientContact2) legacyModel);
    }
}
