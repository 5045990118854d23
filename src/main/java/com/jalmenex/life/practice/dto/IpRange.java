/*
 * Carries no fields besides its serialization version number.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Range of IP addresses.
 */
public class IpRange implements Serializable {

    private static final long serialVersionUID = 6369500334125314352L;
}
