package com.jalmenex.life.prescriptions;

import com.jalmenex.life.client.data.Encryptable;

public class PrescriptionRequest extends Encryptable {

    private static final long serialVersionUID = -788759057998248162L;
}
