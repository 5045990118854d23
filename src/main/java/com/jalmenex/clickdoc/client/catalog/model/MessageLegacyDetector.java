/*
 * Recognises serialized JSON in the legacy message shape and converts between AttachmentGroup and
 * AttachmentRecord through a LegacyMapper built from the catalog service. The map methods cast
 * their untyped argument before delegating.
 */
package com.jalmenex.clickdoc.client.catalog.model;

import com.jalmenex.clickdoc.client.legacy.LegacyMapper;
import com.jalmenex.life.appointment.chain.dto.AttachmentGroup;
import com.jalmenex.life.attachment.AttachmentRecord;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.legacy.detectors.LegacyDetector;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class MessageLegacyDetector implements LegacyDetector {
    private final LegacyMapper mapper;

    public MessageLegacyDetector(CatalogService catalogService) {
        this.mapper = new LegacyMapper(catalogService);
    }

    @Override
    public boolean isLegacy(byte[] legacyBytes) throws IOException {
        // Bytes that are not valid JSON end here with the declared IOException.
        final JsonNode node = ObjectEncryptor.getJsonMapper().readTree(legacyBytes);

        // A top-level "message" key with any value, JSON null included, is the sole marker, so
        // {"body":"x"} alone gives false.
        final JsonNode fieldNode = node.get("message");
        if (fieldNode != null) {
            return true;
        }

        return false;
    }

    public AttachmentRecord fromLegacyMessage(final AttachmentGroup legacyMessage) {
        return mapper.fromLegacyMessage(legacyMessage);
    }

    public AttachmentGroup toLegacyMessage(final AttachmentRecord message) {
        return mapper.toLegacyMessage(message);
    }

    @Override
    public Object mapToLegacy(Object encryptableModel) {
        // Throws ClassCastException unless given an AttachmentRecord.
        return toLegacyMessage((AttachmentRecord) encryptableModel);
    }

    @Override
    public Object mapFromLegacy(Object legacyModel) {
        return fromLegacyMessage((AttachmentGroup) legacyModel);
    }
}
