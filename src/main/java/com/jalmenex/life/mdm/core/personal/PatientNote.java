package com.jalmenex.life.mdm.core.personal;

import com.jalmenex.life.mdm.core.Author;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class PatientNote
    implements Serializable
{

    private final static long serialVersionUID = 2257096608L;
    /** The type name. */
    public final static String TYPE_NAME = "/core/personal/PatientNote";
    /** Type: dateTime */
    private DateTime date;
    /** Type: Author */
    private Author originator;
    /** Type: String */
    private String headline;
    /** Type: String */
    private String text;
    /** Type: uRI */
    private String URL;
    /** Type: File */
    private List<com.jalmenex.life.mdm.core.File> attachments;

    /**
     * Type: dateTime
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setDate(DateTime value) {
        this.date = value;
    }

    /**
     * Type: Author
     * 
     * @return
     *     possible object is
     *     {@link Author }
     *     
     */
    public Author getOriginator() {
        return originator;
    }

    /**
     * Sets the value of the originator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Author }
     *     
     */
    public void setOriginator(Author value) {
        this.originator = value;
    }

    /**
     * Type: String
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * Sets the value of the headline property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeadline(String value) {
        this.headline = value;
    }

    /**
     * Type: String
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Type: uRI
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getURL() {
        return URL;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setURL(String value) {
        this.URL = value;
    }

    /**
     * Type: File
     * 
     * @return
     *     list of {@link com.jalmenex.life.mdm.core.File }
     *     
     */
    public List<com.jalmenex.life.mdm.core.File> getAttachments() {
        return attachments;
    }

    /**
     * Sets the value of the attachments property.
     *  
     */
    public void setAttachments(List<com.jalmenex.life.mdm.core.File> attachments) {
        this.attachments = attachments;
    }

}
