package com.jalmenex.life.attachment;

import com.jalmenex.life.client.data.Encryptable;

public class AttachmentRecord extends Encryptable {

    private static final long serialVersionUID = -2586057443676714579L;
}
