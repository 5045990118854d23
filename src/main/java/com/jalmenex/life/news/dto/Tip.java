/*
 * Serializable tip with an id, a title and a text, all plain strings that start null. No field is
 * checked or trimmed, and because equals is not overridden, equality is by object identity.
 */
package com.jalmenex.life.news.dto;

import java.io.Serializable;

/**
 * Tip (hint) of the news module.
 */
public class Tip implements Serializable {

    private static final long serialVersionUID = 4567874019124541513L;

    private String id;
    private String title;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
