package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class UsageStatistics implements Serializable {

    private static final long serialVersionUID = -2121162518459867676L;
}
