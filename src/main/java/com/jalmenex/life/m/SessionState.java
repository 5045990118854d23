/*
 * Defines four session states, returns a copy of them, and parses a state by exact constant name.
 */
package com.jalmenex.life.m;

public enum SessionState {
    
    LOGIN, LOGOUT, WORKFLOW_PAUSED, NONE;

    public static SessionState[] copyValues() {
        return values().clone();
    }
    
    public static SessionState parse(String str) {
        return Enum.valueOf(SessionState.class,str);
    }    
    
}
