/*
 * Binds the value attribute of a timestamp element as raw text; no date parsing happens here.
 */
package com.jalmenex.clickdoc.client.bundle;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Timestamp {

    @JacksonXmlProperty(localName = "value", isAttribute = true)
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
