package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;
import java.util.List;

public class ItemList {

    @JacksonXmlProperty(localName = "W", isAttribute = false)
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<Item> items;
    @JacksonXmlProperty(localName = "p", isAttribute = true)
    protected Integer ordinal;
    @JacksonXmlProperty(localName = "a", isAttribute = true)
    protected String label;
    @JacksonXmlProperty(localName = "f", isAttribute = true)
    protected String format;
    @JacksonXmlProperty(localName = "fd", isAttribute = true)
    protected String origin;
    @JacksonXmlProperty(localName = "m", isAttribute = true)
    protected String region;
    @JacksonXmlProperty(localName = "d", isAttribute = true)
    protected String status;
    @JacksonXmlProperty(localName = "v", isAttribute = true)
    protected String version;
    @JacksonXmlProperty(localName = "h", isAttribute = true)
    protected String note;
    @JacksonXmlProperty(localName = "t", isAttribute = true)
    protected String title;
    @JacksonXmlProperty(localName = "du", isAttribute = true)
    protected String date;
    @JacksonXmlProperty(localName = "dud", isAttribute = true)
    protected String dueDate;
    @JacksonXmlProperty(localName = "i", isAttribute = true)
    protected String index;
    @JacksonXmlProperty(localName = "r", isAttribute = true)
    protected String reference;
    @JacksonXmlProperty(localName = "x", isAttribute = true)
    protected String owner;
    @JacksonXmlProperty(localName = "dm", isAttribute = true)
    protected String display;
    @JacksonXmlProperty(localName = "ed", isAttribute = true)
    protected String editor;
    @JacksonXmlProperty(localName = "ied", isAttribute = true)
    protected String editorCode;
    @JacksonXmlProperty(localName = "icd", isAttribute = true)
    protected String iconCode;
    @JacksonXmlProperty(localName = "ko", isAttribute = true)
    protected String keyword;
    @JacksonXmlProperty(localName = "bmp", isAttribute = true)
    protected String bitmap;
    @JacksonXmlProperty(localName = "hi", isAttribute = true)
    protected String hint;
    @JacksonXmlProperty(localName = "ps", isAttribute = true)
    protected String pageSize;
    @JacksonXmlProperty(localName = "gwe", isAttribute = true)
    protected String weight;
    @JacksonXmlProperty(localName = "fs", isAttribute = true)
    protected String fontSize;
    @JacksonXmlProperty(localName = "dus", isAttribute = true)
    protected String duplicateStatus;

    /**
     * Gets the value of the items property.
     */
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return this.items;
    }

    /**
     * Gets the value of the ordinal property.
     *
     */
    public Integer getOrdinal() {
        return ordinal;
    }

    /**
     * Sets the value of the ordinal property.
     * @param value value
     */
    public void setOrdinal(Integer value) {
        this.ordinal = value;
    }

    /**
     * Gets the value of the label property.
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * @param value value
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the format property.
     *
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * @param value value
     */
    public void setFormat(String value) {
        this.format = value;
    }

    /**
     * Gets the value of the origin property.
     *
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Sets the value of the origin property.
     */
    public void setOrigin(String value) {
        this.origin = value;
    }

    /**
     * Gets the value of the region property.
     *
     */
    public String getRegion() {
        return region;
    }

    /**
     * Sets the value of the region property.
     *
     */
    public void setRegion(String value) {
        this.region = value;
    }

    /**
     * Gets the value of the status property.
     *
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Gets the value of the version property.
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the note property.
     *
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets the value of the note property.
     */
    public void setNote(String value) {
        this.note = value;
    }

    /**
     * Gets the value of the title property.
     *
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the date property.
     *
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * @param value value
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the dueDate property.
     *
     */
    public String getDueDate() {
        return dueDate;
    }

    /**
     * Sets the value of the dueDate property.
     * @param value value
     */
    public void setDueDate(String value) {
        this.dueDate = value;
    }

    /**
     * Gets the value of the index property.
     *
     */
    public String getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     */
    public void setIndex(String value) {
        this.index = value;
    }

    /**
     * Gets the value of the reference property.
     *
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     */
    public void setReference(String value) {
        this.reference = value;
    }

    /**
     * Gets the value of the owner property.
     *
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Sets the value of the owner property.
     *
     */
    public void setOwner(String value) {
        this.owner = value;
    }

    /**
     * Gets the value of the display property.
     *
     */
    public String getDisplay() {
        return display;
    }

    /**
     * Sets the value of the display property.
     *
     */
    public void setDisplay(String value) {
        this.display = value;
    }

    /**
     * Gets the value of the editor property.
     *
     */
    public String getEditor() {
        return editor;
    }

    /**
     * Sets the value of the editor property.
     *
     */
    public void setEditor(String value) {
        this.editor = value;
    }

    /**
     * Gets the value of the editorCode property.
     *
     */
    public String getEditorCode() {
        return editorCode;
    }

    /**
     * Sets the value of the editorCode property.
     */
    public void setEditorCode(String value) {
        this.editorCode = value;
    }

    /**
     * Gets the value of the iconCode property.
     *
     */
    public String getIconCode() {
        return iconCode;
    }

    /**
     * Sets the value of the iconCode property.
     * @param value value
     */
    public void setIconCode(String value) {
        this.iconCode = value;
    }

    /**
     * Gets the value of the keyword property.
     *
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Sets the value of the keyword property.
     * @param value value
     */
    public void setKeyword(String value) {
        this.keyword = value;
    }

    /**
     * Gets the value of the bitmap property.
     *
     */
    public String getBitmap() {
        return bitmap;
    }

    /**
     * Sets the value of the bitmap property.
     * @param value value
     */
    public void setBitmap(String value) {
        this.bitmap = value;
    }

    /**
     * Gets the value of the hint property.
     *
     */
    public String getHint() {
        return hint;
    }

    /**
     * Sets the value of the hint property.
     * @param value value
     */
    public void setHint(String value) {
        this.hint = value;
    }

    /**
     * Gets the value of the pageSize property.
     *
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Sets the value of the pageSize property.
     * @param value value
     */
    public void setPageSize(String value) {
        this.pageSize = value;
    }

    /**
     * Gets the value of the weight property.
     *
     */
    public String getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     * @param value value
     */
    public void setWeight(String value) {
        this.weight = value;
    }

    /**
     * Gets the value of the fontSize property.
     *
     */
    public String getFontSize() {
        return fontSize;
    }

    /**
     * Sets the value of the fontSize property.
     *
     */
    public void setFontSize(String value) {
        this.fontSize = value;
    }

    /**
     * Gets the value of the duplicateStatus property.
     *
     */
    public String getDuplicateStatus() {
        return duplicateStatus;
    }

    /**
     * Sets the value of the duplicateStatus property.
     *
     */
    public void setDuplicateStatus(String value) {
        this.duplicateStatus = value;
    }

}
