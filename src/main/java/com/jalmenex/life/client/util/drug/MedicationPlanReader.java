/*
 * Turns medication plan XML strings into Document2 objects, validating each one against an XSD
 * before Jackson's XML mapper binds it. The schema is picked per string from a version attribute
 * found by regular expression, then loaded from the classpath. Failures in detecting the version,
 * finding the schema, validating or parsing all surface as BadArgumentException.
 */
package com.jalmenex.life.client.util.drug;

import com.jalmenex.life.client.model.Document2;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MedicationPlanReader {

    private static final Logger log = LoggerFactory.getLogger(MedicationPlanReader.class);
    /**
     * One XmlMapper per reader, created in the constructor and reused for every document it reads.
     */
    private ObjectMapper mapper;

    public MedicationPlanReader() {
        this.mapper = new XmlMapper();
    }

    public List<Document2> readAllFromStrings(final String... xmls) {
        return readAll(Arrays.asList(xmls));
    }

    /**
     * Reads the strings in order and stops at the first bad one: its exception propagates and no
     * partial list is returned.
     */
    public List<Document2> readAll(final List<String> xmls) {
        List<Document2> result = new ArrayList<>(xmls.size());

        for (String xml : xmls) {
            result.add(readOne(xml));
        }

        return result;
    }

    private Document2 readOne(final String xml) {
        try {
            // Validation runs first, so the mapper only sees XML the chosen schema accepted.
            validate(xml);

            return mapper.readValue(xml, Document2.class);
        } catch (IOException e) {
            throw new BadArgumentException("Error while reading and validating UKF: " + e.toString());
        } catch (SAXException e) {
            throw new BadArgumentException("Error while reading and validating UKF: " + e.toString());
        }
    }

    // Validates the XML against the eMP or BMP schema matching its declared version.
    private void validate(final String xml) throws SAXException, IOException {
        // The eMP form is checked first, so a string carrying both kinds of version attribute is
        // validated against the eMP schema.
        String version = detectAmtsVersion(xml);
        String xsdFile;
        URL xsdUrl;

        if (version != null && !version.isEmpty()) {
            // For example, iv="1.2.3" leads to the resource
            // /com/jalmenex/life/client/xsd/emp1.2.3.xsd.
            xsdFile = "/com/jalmenex/life/client/xsd/emp" + version + ".xsd";
        } else {
            version = detectBmpVersion(xml);

            if (version == null || version.isEmpty()) {
                throw new BadArgumentException("Failed to determine BMP version");
            } else {
                xsdFile = "/com/jalmenex/life/client/xsd/bmp" + version + ".xsd";
            }
        }

        xsdUrl = getClass().getResource(xsdFile);

        if (xsdUrl == null) {
            throw new BadArgumentException("Unknown eMP/BMP version: " + version);
        }

        SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        Schema schema = sf.newSchema(xsdUrl);
        Validator validator = schema.newValidator();
        // Setting these JAXP properties to an empty string allows no protocol for loading external
        // DTDs or schemas during validation.
        validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");

        validator.validate(new SAXSource(new InputSource(new StringReader(xml))));
    }

    private String detectBmpVersion(final String xml) {
        // Takes the first MP tag in any letter case that has a whitespace-preceded v attribute of
        // digits in either quote style. Requiring whitespace before v keeps an attribute such as
        // iv from matching.
        Matcher matcher = Pattern.compile("<MP[^<]*\\s+v=[\"'](\\d+)[\"']", Pattern.CASE_INSENSITIVE).matcher(xml);

        if (matcher.find()) {
            String version = matcher.group(1);
            log.debug("Determine medicationplan xml schema version: {}", version);
            return version;
        }

        return null;
    }

    private String detectAmtsVersion(final String xml) {
        // Needs exactly three single digits: iv="1.2.3" matches, but iv="1.10.0" does not, so such
        // a plan falls through to BMP detection.
        Matcher matcher = Pattern.compile("<AMTS:MP[^<]*\\s+iv=[\"'](\\d\\.\\d\\.\\d)[\"']", Pattern.CASE_INSENSITIVE).matcher(xml);

        if (matcher.find()) {
            String version = matcher.group(1);
            log.debug("Determine electronic medicationplan xml schema version: {}", version);
            return version;
        }

        return null;
    }

}
