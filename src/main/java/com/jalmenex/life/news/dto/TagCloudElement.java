/*
 * Carries a tag's name, id and usage count for a tag cloud, and orders elements ascending by
 * count, with null counts placed after all non-null ones.
 */
package com.jalmenex.life.news.dto;

import java.io.Serializable;

/**
 * Element in a tag cloud.
 *
 */
public class TagCloudElement implements Comparable<TagCloudElement>, Serializable {

    private static final long serialVersionUID = -709522219846485047L;

    public TagCloudElement(String name, String tagExId, long count) {
        this.name = name;
        this.tagExId = tagExId;
        // The long count is narrowed to int, then boxed into the Integer field.
        this.count = (int) count;
    }
    public TagCloudElement() {}

    private String name;
    private String tagExId;
    private Integer count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagExId() {
        return tagExId;
    }

    public void setTagExId(String tagExId) {
        this.tagExId = tagExId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public int compareTo(TagCloudElement tagCloudElement) {
        // A null argument counts as greater, so this element sorts before it.
        if(tagCloudElement == null) {
            return -1;
        }

        if(tagCloudElement.getCount() == null && this.getCount() == null) {
            return 0;
        }

        // Example: if this count is null and the other is 5, this returns 1, so the null-count
        // element sorts after.
        if(this.getCount() == null) {
            return 1;
        }

        if(tagCloudElement.getCount() == null) {
            return -1;
        }

        return this.getCount().compareTo(tagCloudElement.getCount());
    }
}
