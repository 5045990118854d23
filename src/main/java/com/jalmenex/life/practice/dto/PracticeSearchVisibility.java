package com.jalmenex.life.practice.dto;

/**
 * Visibility of a practice in the search.
 */
public enum PracticeSearchVisibility {
}
