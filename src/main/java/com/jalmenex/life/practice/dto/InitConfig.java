package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Initial configuration of a practice.
 */
public class InitConfig implements Serializable {

    private static final long serialVersionUID = -8557588727420275044L;
}
