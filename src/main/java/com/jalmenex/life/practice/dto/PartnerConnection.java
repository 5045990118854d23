package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Connection of a practice to a partner company.
 */
public class PartnerConnection implements Serializable {

    private static final long serialVersionUID = 3589946111529440859L;
}
