package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Right on invoice data.
 */
public class Right implements Serializable {

    private static final long serialVersionUID = -1811183611087052358L;
}
