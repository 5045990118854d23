package com.jalmenex.life.appointment.chain.dto;

import java.io.Serializable;

public class AttachmentGroup implements Serializable {

    private static final long serialVersionUID = -7652331471833859316L;
}
