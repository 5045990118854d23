package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Receipt of a created entry.
 */
public class EntryCreationReceipt implements Serializable {

    private static final long serialVersionUID = -3958665837144173215L;
}
