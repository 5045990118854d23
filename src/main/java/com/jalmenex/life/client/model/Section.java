package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;
import java.util.List;

public class Section {

    protected List<Object> children;

    @JacksonXmlProperty(localName = "t", isAttribute = true)
    protected String type;

    @JacksonXmlProperty(localName = "c", isAttribute = true)
    protected String code;

    @JacksonXmlProperty(localName = "cs", isAttribute = true)
    protected String codeSystem;

    /**
     * Gets the value of the children property.
     */
    public List<Object> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return this.children;
    }

    // The getters below only declare the element names; parsed values are collected in children.

    @JacksonXmlProperty(isAttribute = false, localName = "M")
    public ItemList getItemList() {
        return null;
    }
    public void addItemList(ItemList itemList) {
        this.getChildren().add(itemList);
    }


    @JacksonXmlProperty(isAttribute = false, localName = "R")
    public Text2 getText() {
        return null;
    }
    public void addText(Text2 text) {
        this.getChildren().add(text);
    }


    @JacksonXmlProperty(isAttribute = false, localName = "X")
    public Tag getTag() {
        return null;
    }
    public void addTag(Tag tag) {
        this.getChildren().add(tag);
    }

    /**
     * Gets the value of the type property.
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the code property.
     *
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Gets the value of the codeSystem property.
     *
     */
    public String getCodeSystem() {
        return codeSystem;
    }

    /**
     * Sets the value of the codeSystem property.
     *
     */
    public void setCodeSystem(String value) {
        this.codeSystem = value;
    }
}
