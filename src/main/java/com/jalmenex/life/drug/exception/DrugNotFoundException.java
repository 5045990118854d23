/*
 * Not-found error for a drug, forwarding the lookup key to ElementNotFoundException.
 */
package com.jalmenex.life.drug.exception;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class DrugNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = 5441044828675407341L;

    public DrugNotFoundException(String key) {
        super(key);
    }

}
