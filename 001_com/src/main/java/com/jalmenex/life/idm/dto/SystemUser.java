package com.jalmenex.life.idm.dto;

import java.io.Serializable;

public class SystemUser implements Serializable {

    private static final long serialVersionUID = 3303289439038337884L;
}
