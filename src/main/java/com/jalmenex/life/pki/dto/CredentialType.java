/*
 * Holds no state beyond its serialization version number.
 */
package com.jalmenex.life.pki.dto;

import java.io.Serializable;

public class CredentialType implements Serializable
{

    private static final long serialVersionUID = -2821165182801226613L;
}
