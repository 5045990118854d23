/*
 * A serializable bean that holds a list of coded topic entries, with a type path constant naming
 * it.
 */
package com.jalmenex.life.mdm.mgs;

import com.jalmenex.life.mdm.core.CodedEntry;

import java.io.Serializable;
import java.util.List;

public class HealthNewsTopic implements Serializable {

    private static final long serialVersionUID = 195299859L;

    public HealthNewsTopic() {
    }
    public static final String TYPE_NAME = "/mgs/HealthNewsTopic";

    /**
     * Stays null until setTopics is called, and the list passed in is stored as is, not copied.
     */
    private List<CodedEntry> topics;

    public List<CodedEntry> getTopics() {
        return topics;
    }

    public void setTopics(List<CodedEntry> topics) {
        this.topics = topics;
    }

}
