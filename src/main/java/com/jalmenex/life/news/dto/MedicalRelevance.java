package com.jalmenex.life.news.dto;

/**
 * Medical relevance levels.
 *
 */
public enum MedicalRelevance {

    A,
    B,
    C;

}
