/*
 * Serializable request class with no fields besides serialVersionUID.
 */
package com.jalmenex.life.onlinepayment.dto.request;

import java.io.Serializable;

public class PaymentIntentRequest implements Serializable {

    private static final long serialVersionUID = 380572370640711071L;
}
