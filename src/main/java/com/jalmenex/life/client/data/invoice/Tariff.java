/*
 * Serializable type that declares no fields besides its serialization version id.
 */
package com.jalmenex.life.client.data.invoice;

import java.io.Serializable;

public class Tariff implements Serializable {

    private static final long serialVersionUID = -2776918517253837910L;

}
