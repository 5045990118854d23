package com.jalmenex.life.news.dto;

import java.io.Serializable;

/**
 * Offer depending on the score of a questionnaire.
 */
public class ConditionalOffer implements Serializable {

    private static final long serialVersionUID = 972284982291559426L;
}
