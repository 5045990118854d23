package com.jalmenex.life.news.dto;

import java.io.Serializable;

/**
 * Tip (hint) of the news module.
 */
public class Tip implements Serializable {

    private static final long serialVersionUID = 4567874019124541513L;
}
