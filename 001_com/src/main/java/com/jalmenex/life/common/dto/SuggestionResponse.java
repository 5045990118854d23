package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class SuggestionResponse implements Serializable {

    private static final long serialVersionUID = -616317115146026394L;
}
