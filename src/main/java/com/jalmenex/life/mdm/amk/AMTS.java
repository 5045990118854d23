/*
 * Medical record subtype holding a format string and XML data, with plain accessors; TYPE_NAME
 * gives its type path.
 */
package com.jalmenex.life.mdm.amk;

import com.jalmenex.life.mdm.core.Medical;

public class AMTS
    extends Medical
{

    private static final long serialVersionUID = 547207826L;
    public static final String TYPE_NAME = "/amk/AMTS";
    private String format;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String xmlData;

    public String getFormat() {
        return format;
    }

    public void setFormat(final String format) {
        this.format = format;
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(final String xmlData) {
        this.xmlData = xmlData;
    }

}
