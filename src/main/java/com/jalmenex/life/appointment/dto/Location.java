/*
 * Carries no data; its only member is the serialVersionUID constant.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class Location implements Serializable {

    private static final long serialVersionUID = 7134464106244700071L;
}
