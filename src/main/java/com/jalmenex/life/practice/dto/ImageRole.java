package com.jalmenex.life.practice.dto;

/**
 * Role of an image of a practice.
 */
public enum ImageRole {
}
