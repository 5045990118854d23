package com.jalmenex.life.prescription.dto;

import java.io.Serializable;

public class CustomDeliveryOption implements Serializable {

    private static final long serialVersionUID = 1493996428220767063L;
}
