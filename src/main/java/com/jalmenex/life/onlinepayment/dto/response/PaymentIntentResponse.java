/*
 * Serializable response class holding nothing but its serialVersionUID.
 */
package com.jalmenex.life.onlinepayment.dto.response;

import java.io.Serializable;

public class PaymentIntentResponse implements Serializable {

    private static final long serialVersionUID = -8561765556546957934L;
}
