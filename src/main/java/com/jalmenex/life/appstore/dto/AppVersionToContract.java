package com.jalmenex.life.appstore.dto;

import java.io.Serializable;

/**
 * Assignment of an app version to a contract.
 */
public class AppVersionToContract implements Serializable {

    private static final long serialVersionUID = 4111324962040891409L;
}
