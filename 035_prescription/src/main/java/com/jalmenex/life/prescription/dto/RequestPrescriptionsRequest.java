package com.jalmenex.life.prescription.dto;

import java.io.Serializable;

public class RequestPrescriptionsRequest implements Serializable {

    private static final long serialVersionUID = 2295752286901014058L;
}
