/*
 * Claims whose assertion string is built from a fixed number of arguments, given by the
 * cardinality.
 */
package com.jalmenex.life.common.security;

import com.jalmenex.life.common.exceptions.BadArgumentException;

public enum SecurityClaim {
    CURRENT_USER(1),
    CAN_VIEW_CUSTOMER(2);

    private final int cardinality;

    SecurityClaim(int cardinality) {
        this.cardinality = cardinality;
    }

    public int getCardinality() {
        return cardinality;
    }

    /**
     * Rejects a wrong argument count, then quotes each argument, escaping backslashes first so
     * those added for quotes are not doubled. For example, CAN_VIEW_CUSTOMER with a and b"c gives
     * CAN_VIEW_CUSTOMER("a","b\"c").
     */
    public String buildSecurityAssertion(String... arguments) {
        if (arguments.length != getCardinality()) {
            throw new BadArgumentException(name() + " needs " + getCardinality() + " arguments");
        }

        StringBuilder b = new StringBuilder();
        b.append(name());
        b.append('(');
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) b.append(',');
            b.append('"');
            b.append(arguments[i].replace("\\", "\\\\").replace("\"", "\\\""));
            b.append('"');
        }
        b.append(')');
        return b.toString();
    }
}
