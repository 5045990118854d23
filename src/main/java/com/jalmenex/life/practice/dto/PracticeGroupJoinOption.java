package com.jalmenex.life.practice.dto;

/**
 * Option of joining a practice group.
 */
public enum PracticeGroupJoinOption {
}
