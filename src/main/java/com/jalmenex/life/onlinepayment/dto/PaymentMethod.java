/*
 * Serializable class holding nothing but its serialVersionUID.
 */
package com.jalmenex.life.onlinepayment.dto;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    private static final long serialVersionUID = -1526339475443112657L;
}
