package com.jalmenex.life.practice.dto;

/**
 * Step of an import.
 */
public enum ImportStep {
}
