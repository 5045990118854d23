/*
 * Points to a related resource either by Identifier or by Reference. The two fields are
 * independent, so both, one or neither may be set.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class DocumentReferenceContextRelated extends BackboneElement {

    private static final long serialVersionUID = 1367235181L;

    public static final String TYPE_NAME = "/fhir/core/backbone/DocumentReferenceContextRelated";

    /**
     * The related resource that is not in the current patient compartment.
     */
    private Identifier identifier;

    /**
     * The related resource that is in the current patient compartment.
     */
    private Reference ref;

    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Setting an identifier does not clear ref, and setting ref does not clear the identifier;
     * callers choose which to fill.
     */
    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public Reference getRef() {
        return ref;
    }

    public void setRef(Reference ref) {
        this.ref = ref;
    }

}
