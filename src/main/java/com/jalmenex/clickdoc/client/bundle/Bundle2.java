/*
 * Holds the top level of a parsed XML bundle: each repeated Bundle child element, with no wrapper
 * element around them, becomes one BundleEntry2 in entries, in document order.
 */
package com.jalmenex.clickdoc.client.bundle;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class Bundle2 {

    @JacksonXmlProperty(localName = "Bundle")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<BundleEntry2> entries;

    public List<BundleEntry2> getEntries() {
        return entries;
    }

    public void setEntries(final List<BundleEntry2> entries) {
        this.entries = entries;
    }
}
