package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;

public class WaitingListSubscription implements Serializable {

    private static final long serialVersionUID = 76561592216363671L;
}
