package com.jalmenex.life.pharmacyorder;

import com.jalmenex.life.client.data.Encryptable;

public class PharmacyOrder extends Encryptable {

    private static final long serialVersionUID = 11029756589564324L;
}
