/*
 * No fields besides the serialization version number; instances carry no data.
 */
package com.jalmenex.life.pharmacy.dto;

import java.io.Serializable;

public class EmergencyServiceTime implements Serializable {

    private static final long serialVersionUID = 8394578225802519625L;
}
