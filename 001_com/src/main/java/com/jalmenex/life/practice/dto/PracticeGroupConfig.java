package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Configuration of a practice group: its parent and its children.
 */
public class PracticeGroupConfig implements Serializable {

    private static final long serialVersionUID = 2876603046066232167L;
}
