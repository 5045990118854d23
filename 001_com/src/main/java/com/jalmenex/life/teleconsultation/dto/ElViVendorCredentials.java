package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViVendorCredentials implements Serializable {

    private static final long serialVersionUID = 6249629395894193664L;
}
