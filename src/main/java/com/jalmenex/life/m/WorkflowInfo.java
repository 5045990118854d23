/*
 * Mutable holder for one workflow's labels, credentials, title, two string maps and session state,
 * with plain getters and setters. Setters store the given references as they are. Maps passed in
 * therefore stay shared with the caller, and any later change to them shows through the getters.
 */
package com.jalmenex.life.m;

import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.serviceinformation.dto.WorkflowLabels;

import java.util.Map;

public class WorkflowInfo {

    private WorkflowLabels labels;
    private PrivateCredentials config;
    private String title;
    private Map<String, String> attributes;    
    private Map<String, String> extras;    
    /**
     * Stays null until setState is called, since no default is assigned.
     */
    private SessionState state;

    public WorkflowLabels getLabels() {
        return labels;
    }

    public void setLabels(WorkflowLabels labels) {
        this.labels = labels;
    }

    public PrivateCredentials getConfig() {
        return config;
    }

    public void setConfig(PrivateCredentials config) {
        this.config = config;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
    
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
    
    public SessionState getState() {
        return state;
    }

    public void setState(SessionState state) {
        this.state = state;
    }

}
