/*
 * Wraps one Jackson XmlMapper, built once per instance on a StAX input factory with DTD and
 * external entity support switched off, and reads payload text into Bundle2 or BundleEntry2.
 */
package com.jalmenex.clickdoc.client.prescription;

import com.jalmenex.clickdoc.client.bundle.Bundle2;
import com.jalmenex.clickdoc.client.bundle.BundleEntry2;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;

import javax.xml.stream.XMLInputFactory;

public class XmlBundleParser {

    private final ObjectMapper xmlMapper;

    public XmlBundleParser() {
        // DTDs and external entities are not needed for the bundles and are disabled
        final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        // The mapper is built on this factory, so every read through this instance uses the
        // settings above.
        xmlMapper = new XmlMapper(inputFactory);
    }

    public Bundle2 parseBundle(final String payload) {
        try {
            return xmlMapper.readValue(payload, Bundle2.class);
        } catch (IOException ex) {
            throw new BadArgumentException("Error while reading and validating XML: " + ex.toString());
        }
    }

    public BundleEntry2 parseBundleEntry(final String payload) {
        try {
            return xmlMapper.readValue(payload, BundleEntry2.class);
        } catch (IOException ex) {
            throw new BadArgumentException("Error while reading and validating XML: " + ex.toString());
        }
    }
}
