package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class ServicePin implements Serializable {

	private static final long serialVersionUID = -1004511950366562570L;
}
