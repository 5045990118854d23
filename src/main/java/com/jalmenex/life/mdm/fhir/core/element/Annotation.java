package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Annotation extends Element {

    private static final long serialVersionUID = 827215045L;

    public static final String TYPE_NAME = "/fhir/core/element/Annotation";

    /**
     * Extensions for authorString
     */
    private Element _authorString;

    /**
     * Extensions for time
     */
    private Element _time;

    /**
     * Extensions for text
     */
    private Element _text;

    /**
     * Individual responsible for the annotation
     */
    private String authorString;

    /**
     * Individual responsible for the annotation
     */
    private Reference authorReference;

    /**
     * When the annotation was made
     */
    private String time;

    /**
     * The annotation  - text content
     */
    private String text;

    /**
     * Extensions for authorString
     */
    public Element get_authorString() {
        return _authorString;
    }

    /**
     * Extensions for authorString
     */
    public void set_authorString(Element authorString) {
        this._authorString = authorString;
    }

    /**
     * Extensions for time
     */
    public Element get_time() {
        return _time;
    }

    /**
     * Extensions for time
     */
    public void set_time(Element time) {
        this._time = time;
    }

    /**
     * Extensions for text
     */
    public Element get_text() {
        return _text;
    }

    /**
     * Extensions for text
     */
    public void set_text(Element text) {
        this._text = text;
    }

    /**
     * Individual responsible for the annotation
     */
    public String getAuthorString() {
        return authorString;
    }

    /**
     * Individual responsible for the annotation
     */
    public void setAuthorString(String authorString) {
        this.authorString = authorString;
    }

    /**
     * Individual responsible for the annotation
     */
    public Reference getAuthorReference() {
        return authorReference;
    }

    /**
     * Individual responsible for the annotation
     */
    public void setAuthorReference(Reference authorReference) {
        this.authorReference = authorReference;
    }

    /**
     * When the annotation was made
     */
    public String getTime() {
        return time;
    }

    /**
     * When the annotation was made
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The annotation  - text content
     */
    public String getText() {
        return text;
    }

    /**
     * The annotation  - text content
     */
    public void setText(String text) {
        this.text = text;
    }

}
