package com.jalmenex.life.prescriptions;

import com.jalmenex.life.client.data.Encryptable;

public class MedicationEntry extends Encryptable {

    private static final long serialVersionUID = 4270818914756266194L;
}
