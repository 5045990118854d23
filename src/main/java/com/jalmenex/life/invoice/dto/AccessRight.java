package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Access right on invoice data.
 */
public class AccessRight implements Serializable {

    private static final long serialVersionUID = 4861691595442192939L;
}
