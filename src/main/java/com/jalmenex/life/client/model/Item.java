package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Item {

    @JacksonXmlProperty(localName = "w", isAttribute = true)
    protected String word;

    @JacksonXmlProperty(localName = "s", isAttribute = true)
    protected String score;

    /**
     * Gets the value of the word property.
     *
     */
    public String getWord() {
        return word;
    }

    /**
     * Sets the value of the word property.
     *
     */
    public void setWord(String value) {
        this.word = value;
    }

    /**
     * Gets the value of the score property.
     *
     */
    public String getScore() {
        return score;
    }

    /**
     * Sets the value of the score property.
     *
     */
    public void setScore(String value) {
        this.score = value;
    }

}
