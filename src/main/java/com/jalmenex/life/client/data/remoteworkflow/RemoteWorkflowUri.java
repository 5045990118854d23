package com.jalmenex.life.client.data.remoteworkflow;

/**
 * Keys of the values the server returns when a remote workflow is started or resumed.
 */
public enum RemoteWorkflowUri {
    WORKFLOW_TOKEN,
    WEBSOCKET_URI,
    ACCOUNT_PORTAL
}
