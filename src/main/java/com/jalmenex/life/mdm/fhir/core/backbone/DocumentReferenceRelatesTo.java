/*
 * Links a document to a target Reference through a Code that gives the kind of relationship:
 * replaces, transforms, signs or appends. The code has an Element companion. Code converts between
 * its constants and lowercase wire strings, using value() for writing and fromValue for reading.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class DocumentReferenceRelatesTo extends BackboneElement {

    private static final long serialVersionUID = 2839076548L;

    public static final String TYPE_NAME = "/fhir/core/backbone/DocumentReferenceRelatesTo";

    private Code code;

    /**
     * Companion to code, exposed as _code.
     */
    private Element _code;

    private Reference target;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public Element get_code() {
        return _code;
    }

    public void set_code(Element _code) {
        this._code = _code;
    }

    public Reference getTarget() {
        return target;
    }

    public void setTarget(Reference target) {
        this.target = target;
    }

    public enum Code {
        VALUE_REPLACES("replaces"),
        VALUE_TRANSFORMS("transforms"),
        VALUE_SIGNS("signs"),
        VALUE_APPENDS("appends");

        private final String value;

        Code(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static Code fromValue(String v) {
            // Exact, case-sensitive match: "signs" yields VALUE_SIGNS, while "Signs", "sign" or
            // null fall through to the exception.
            for (Code c: Code.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            // The message includes the rejected string, which reads null when no value was given.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }

}
