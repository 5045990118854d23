package com.jalmenex.life.questionnaireresponse;

import com.jalmenex.life.client.data.Encryptable;

public class QuestionnaireResponse2 extends Encryptable {

    private static final long serialVersionUID = -66963844209651387L;
}
