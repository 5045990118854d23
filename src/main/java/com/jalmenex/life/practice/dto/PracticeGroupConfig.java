/*
 * Holds one practice group string and a set of child strings, each settable on its own, with no
 * check that a child differs from the group.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;
import java.util.Set;

/**
 * Configuration of a practice group: its parent and its children.
 */
public class PracticeGroupConfig implements Serializable {

    private static final long serialVersionUID = 2876603046066232167L;

    private String practiceGroup;
    /**
     * A Set, so a child id appears at most once if the caller's implementation keeps Set rules;
     * stored by reference.
     */
    private Set<String> children;

    public String getPracticeGroup() {
        return practiceGroup;
    }

    public void setPracticeGroup(String practiceGroup) {
        this.practiceGroup = practiceGroup;
    }

    public Set<String> getChildren() {
        return children;
    }

    public void setChildren(Set<String> children) {
        this.children = children;
    }
}
