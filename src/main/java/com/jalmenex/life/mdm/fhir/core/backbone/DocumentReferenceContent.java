/*
 * Bundles a document's Attachment with an optional format Coding. Both are plain references with
 * no companions and no checks, so either may be null.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.Coding;

public class DocumentReferenceContent extends BackboneElement {

    private static final long serialVersionUID = 976839336L;

    public static final String TYPE_NAME = "/fhir/core/backbone/DocumentReferenceContent";

    /**
     * The document or URL of the document along with critical metadata to prove content has integrity.
     */
    private Attachment attachment;

    /**
     * An identifier of the document encoding, structure, and template that the document conforms to beyond the base format indicated in the mimeType.
     */
    private Coding format;

    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Keeps the Attachment object as given, so changes the caller makes to it afterwards are seen
     * through getAttachment.
     */
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Coding getFormat() {
        return format;
    }

    /**
     * Replaces the format outright; passing null clears it.
     */
    public void setFormat(Coding format) {
        this.format = format;
    }

}
