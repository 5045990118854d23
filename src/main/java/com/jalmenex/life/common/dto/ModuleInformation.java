/*
 * Holds no data; it only declares a serial version for serialization.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class ModuleInformation implements Serializable {

    private static final long serialVersionUID = -2890657978229155488L;
}
