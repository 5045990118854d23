/*
 * Holds one tag-cloud entry (a name, an external tag id and a count) and orders entries by
 * ascending count. A null count sorts after any non-null count, and two null counts compare equal.
 */
package com.jalmenex.life.news.dto;

import java.io.Serializable;

public class TagCloudElement implements Serializable, Comparable<TagCloudElement> {

    private static final long serialVersionUID = -709522219846485047L;

    private String name;

    private String tagExId;

    private Integer count;

    public TagCloudElement(String name, String tagExId, long count) {
        super();
        this.name = name;
        this.tagExId = tagExId;
        // The long count is narrowed by a plain cast, so a value above Integer.MAX_VALUE wraps
        // around; for example, 2147483648 becomes -2147483648.
        this.count = (int) count;
    }

    public TagCloudElement() {
        super();
    }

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
    public int compareTo(TagCloudElement element) {
        if (element == null) return -1;
        if (element.getCount() == null && this.getCount() == null) return 0;
        if (this.getCount() == null) return 1;
        if (element.getCount() == null) return -1;
        return this.getCount().compareTo(element.getCount());
    }

}
