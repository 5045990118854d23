/*
 * Holds a single count as a primitive long, so an instance whose count was never set reports zero
 * rather than null.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class UsageStatistics implements Serializable {
    private static final long serialVersionUID = -2121162518459867676L;

    private long count;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
