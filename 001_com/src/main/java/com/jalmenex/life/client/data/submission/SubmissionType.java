package com.jalmenex.life.client.data.submission;

/**
 * Types of MDO submissions. The name of a type is sent to the server.
 */
public enum SubmissionType {
}
