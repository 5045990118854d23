package com.jalmenex.life.practice.dto;

/**
 * Type of physician of a practice.
 */
public enum PhysicianType {
}
