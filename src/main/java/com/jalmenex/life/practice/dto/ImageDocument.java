/*
 * Serializable class holding no fields beyond its serialization version number.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Image of a practice.
 */
public class ImageDocument implements Serializable {

    private static final long serialVersionUID = 9069290255186588462L;
}
