/*
 * Jackson XML mapping for a document element. The single child elements P, A and O bind to
 * Person2, Header and Measurement2, and repeated S and U elements bind to lists of Section and
 * Reference2. The remaining fields are attributes, kept as strings or Integers without parsing or
 * checks. Reading fills the fields and callers then use the accessors. The two list getters create
 * an empty list on first call, so they never return null.
 */
package com.jalmenex.life.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;
import java.util.List;

public class Document2 {

    /**
     * Single P child element; it stays null when the element is absent, as do A and O below.
     */
    @JacksonXmlProperty(localName = "P")
    protected Person2 primary;

    @JacksonXmlProperty(localName = "A")
    protected Header address;

    @JacksonXmlProperty(localName = "O")
    protected Measurement2 order;

    /**
     * Without wrapping, each S element sits directly under the document element with no enclosing
     * list element, and the elements are collected in document order.
     */
    @JacksonXmlProperty(localName = "S")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<Section> sections;

    /**
     * Repeated U child elements, unwrapped in the same way as sections.
     */
    @JacksonXmlProperty(localName = "U")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<Reference2> units;

    /**
     * Kept as the raw attribute text; nothing here checks its format.
     */
    @JacksonXmlProperty(localName = "v", isAttribute = true)
    protected String validity;

    @JacksonXmlProperty(localName = "U", isAttribute = true)
    protected String unitCode;

    /**
     * Integer rather than int, so a missing a attribute stays null instead of becoming 0;
     * getCountValue and setCountValue read and write this same field.
     */
    @JacksonXmlProperty(localName = "a", isAttribute = true)
    protected Integer count;

    /**
     * Also an Integer, so an absent z attribute stays null; nothing here compares it with count.
     */
    @JacksonXmlProperty(localName = "z", isAttribute = true)
    protected Integer maxCount;

    @JacksonXmlProperty(localName = "l", isAttribute = true)
    protected String level;

    @JacksonXmlProperty(localName = "llcs", isAttribute = true)
    protected String lowerCodes;

    @JacksonXmlProperty(localName = "lccs", isAttribute = true)
    protected String centerCodes;

    @JacksonXmlProperty(localName = "iv", isAttribute = true)
    protected String inverse;

    @JacksonXmlProperty(localName = "oid", isAttribute = true)
    protected String objectId;

    @JacksonXmlProperty(localName = "on", isAttribute = true)
    protected String ownerName;

    @JacksonXmlProperty(localName = "so", isAttribute = true)
    protected String sortOrder;

    public String getLowerCodes() {
        return lowerCodes;
    }

    public void setLowerCodes(String lowerCodes) {
        this.lowerCodes = lowerCodes;
    }

    public String getCenterCodes() {
        return centerCodes;
    }

    public void setCenterCodes(String centerCodes) {
        this.centerCodes = centerCodes;
    }

    public String getInverse() {
        return inverse;
    }

    public void setInverse(String inverse) {
        this.inverse = inverse;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Gets the value of the P property.
     *
     */
    public Person2 getPrimary() {
        return primary;
    }

    /**
     * Sets the value of the P property.
     *
     */
    public void setPrimary(Person2 value) {
        this.primary = value;
    }

    /**
     * Gets the value of the A property.
     *
     */
    public Header getAddress() {
        return address;
    }

    /**
     * Sets the value of the A property.
     *
     */
    public void setAddress(Header value) {
        this.address = value;
    }

    /**
     * Gets the value of the O property.
     *
     */
    public Measurement2 getOrder() {
        return order;
    }

    /**
     * Sets the value of the O property.
     *
     */
    public void setOrder(Measurement2 value) {
        this.order = value;
    }

    /**
     * Gets the value of the sections property.
     */
    public List<Section> getSections() {
        // Created lazily so callers always get a non-null, modifiable list. A document with no S
        // elements yields an empty list, and items added to the returned list change this
        // document.
        if (sections == null) {
            sections = new ArrayList<>();
        }
        return sections;
    }
    @JsonIgnore
    public List<Reference2> getUnits() {
        // Same lazy creation as getSections, so a missing list becomes an empty ArrayList held by
        // this object.
        if (units == null) {
            units = new ArrayList<>();
        }
        return units;
    }
    public String getValidity() {
        return validity;
    }

    public void setValidity(String value) {
        this.validity = value;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String value) {
        this.unitCode = value;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer value) {
        this.maxCount = value;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String value) {
        this.level = value;
    }

    // Same field as getCount/setCount
    public Integer getCountValue() {
        return count;
    }

    /**
     * Writes the field that getCount reads, so setCountValue(3) followed by getCount() returns 3,
     * and setCount(null) makes getCountValue() null too.
     */
    public void setCountValue(Integer value) {
        this.count = value;
    }

}
