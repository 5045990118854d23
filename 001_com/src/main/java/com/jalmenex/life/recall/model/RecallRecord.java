package com.jalmenex.life.recall.model;

import com.jalmenex.life.client.data.Encryptable;

public class RecallRecord extends Encryptable {

    private static final long serialVersionUID = 2695076836529983673L;
}
