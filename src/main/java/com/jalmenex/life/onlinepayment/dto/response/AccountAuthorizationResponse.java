/*
 * Serializable response class with no fields besides serialVersionUID.
 */
package com.jalmenex.life.onlinepayment.dto.response;

import java.io.Serializable;

public class AccountAuthorizationResponse implements Serializable {

    private static final long serialVersionUID = 2773271692673525132L;
}
