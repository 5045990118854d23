/*
 * Pairs a Reference to an image with an optional free-text comment about it. The comment string
 * has an Element companion, and all three fields are set and read independently.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class DiagnosticReportImage extends BackboneElement {

    private static final long serialVersionUID = 4211216897L;

    public static final String TYPE_NAME = "/fhir/core/backbone/DiagnosticReportImage";

    /**
     * A comment about the image. Typically, this is used to provide an explanation for why the image is included, or to draw the viewer's attention to important features.
     */
    private String comment;

    /**
     * Companion to comment, exposed as _comment. It may be set while comment itself is null.
     */
    private Element _comment;

    /**
     * Reference to the image source.
     */
    private Reference link;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Element get_comment() {
        return _comment;
    }

    public void set_comment(Element _comment) {
        this._comment = _comment;
    }

    public Reference getLink() {
        return link;
    }

    /**
     * Stores the Reference without copying it.
     */
    public void setLink(Reference link) {
        this.link = link;
    }

}
