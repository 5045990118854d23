package com.jalmenex.life.client.data.remoteworkflow;

/**
 * Entry points of a remote workflow. The name of an entry point is sent to the server as workflow property.
 */
public enum WorkflowEntryPoint {
}
