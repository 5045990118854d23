package com.jalmenex.life.client.data.account;

import java.io.Serializable;

/**
 * Opaque state of the registration context, stored encrypted with the account.
 */
public class ContextState implements Serializable {

    private static final long serialVersionUID = -2859787638604813354L;

    private byte[] state;

    public byte[] getState() {
        return state;
    }

    public void setState(byte[] state) {
        this.state = state;
    }
}
