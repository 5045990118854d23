/*
 * Recognises serialized JSON in the legacy coded-entry shape and converts between CodedEntry2 and
 * MedicationEntry by delegating to a LegacyMapper built from the catalog service. isLegacy
 * inspects raw bytes, while the two map methods take untyped objects and cast them first.
 */
package com.jalmenex.clickdoc.client.catalog.model;

import com.jalmenex.clickdoc.client.legacy.LegacyMapper;
import com.jalmenex.life.appointment.chain.dto.CodedEntry2;
import com.jalmenex.life.prescriptions.MedicationEntry;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.legacy.detectors.LegacyDetector;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class CodeLegacyDetector implements LegacyDetector {

    private final LegacyMapper mapper;

    public CodeLegacyDetector(final CatalogService catalogService) {
        this.mapper = new LegacyMapper(catalogService);
    }

    @Override
    public boolean isLegacy(byte[] legacyBytes) throws IOException {
        final JsonNode node = ObjectEncryptor.getJsonMapper().readTree(legacyBytes);

        final JsonNode codeNode = node.get("code");
        // Legacy only when "code" is an object holding an "identifier" key, even one set to JSON
        // null: {"code":{"identifier":7}} gives true, while {"code":"A1"} gives false because get
        // on a text node returns null.
        if (codeNode != null && codeNode.get("identifier") != null) {
            return true;
        }
        return false;
    }

    public MedicationEntry fromLegacyCode(final CodedEntry2 legacyCode) {
        return mapper.fromLegacyCode(legacyCode);
    }

    public CodedEntry2 toLegacyCode(final MedicationEntry code) {
        return mapper.toLegacyCode(code);
    }

    @Override
    public Object mapToLegacy(Object encryptableModel) {
        // Anything other than a MedicationEntry fails here with ClassCastException.
        return CodeLegacyDetector.this.toLegacyCode((MedicationEntry) encryptableModel);
    }

    @Override
    public Object mapFromLegacy(Object legacyModel) {
        return CodeLegacyDetector.this.fromLegacyCode((CodedEntry2) legacyModel);
    }
}
