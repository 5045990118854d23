/*
 * Access scopes, each with a fixed argument count, that render themselves as call strings with
 * quoted, escaped arguments.
 */
package com.jalmenex.life.common.security;

import com.jalmenex.life.common.exceptions.BadArgumentException;

public enum AccessScope {

    CURRENT_USER(1),

    CAN_VIEW_CUSTOMER(2);

    private final int arity;

    public static AccessScope[] copyOfValues() {
        return AccessScope.class.getEnumConstants().clone();
    }

    public static AccessScope parse(String name) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return Enum.valueOf(AccessScope.class, name);
    }

    private AccessScope(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    public String toCallString(String... args) {
        // A wrong count throws, e.g. CURRENT_USER given two arguments.
        if (args.length != getArity()) {
            throw new BadArgumentException(name() + " needs " + getArity() + " arguments");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(name());
        sb.append('(');
        for (int i = 0; i < args.length; ++i) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('"');
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again; CAN_VIEW_CUSTOMER with a"b and c yields
            // CAN_VIEW_CUSTOMER("a\"b","c").
            sb.append(args[i].replace("\\", "\\\\").replace("\"", "\\\""));
            sb.append('"');
        }
        sb.append(')');
        return sb.toString();
    }
}
