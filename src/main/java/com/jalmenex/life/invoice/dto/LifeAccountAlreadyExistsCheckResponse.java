package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Answer to the check whether an insured person already has an account.
 */
public class LifeAccountAlreadyExistsCheckResponse implements Serializable {

    private static final long serialVersionUID = 8346369689628808149L;
}
