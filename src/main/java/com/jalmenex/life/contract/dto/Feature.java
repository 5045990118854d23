package com.jalmenex.life.contract.dto;

import java.io.Serializable;

/**
 * Feature (product) of a contract.
 */
public class Feature implements Serializable {

    private static final long serialVersionUID = 3627877024828271443L;
}
