/*
 * ElementNotFoundException subtype raised when default contracts are not defined; the message goes
 * unchanged to the parent.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class DefaultContractsNotDefinedException extends ElementNotFoundException {

        private static final long serialVersionUID = 6570730713805264279L;

        public DefaultContractsNotDefinedException(String message) {
            super(message);
        }

    }
