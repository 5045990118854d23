/*
 * Serializable class whose only member is its version number.
 */
package com.jalmenex.life.pki.dto;

import java.io.Serializable;

public class ClaimType implements Serializable
{

    private static final long serialVersionUID = -2560684140773789271L;
}
