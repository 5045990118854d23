package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class SuggestionRequest implements Serializable {

    private static final long serialVersionUID = 3217564377669782272L;
}
