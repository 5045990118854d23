/*
 * Serializable holder for one message: key material, payload, signatures and sender pseudonym are
 * carried as raw byte arrays, next to a string id and recipient, a Joda send timestamp and an
 * Integer flags value. The class does no encryption, signing or validation of its own. Each field
 * is reached through a plain getter and setter, and only the type (TEXT) and the payload encoding
 * ("JSON") start out non-null.
 */
package com.jalmenex.life.dialog.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class MessageEncrypted implements Serializable {
    /**
     * Fixed stream id: Java serialization keeps accepting earlier instances while fields change
     * compatibly, and changing this number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2919836377905911931L;

    /**
     * Exposed as the bean property type through getType and setType; setType(null) replaces the
     * TEXT default with null.
     */
    private MessageType         mType = MessageType.TEXT;
    private String              id;
    private byte[]              keyRecipient;
    private byte[]              symmetricKeyRecipient;
    private byte[]              keySender;
    private byte[]              symmetricKeySender;
    private byte[]              payload;
    private DateTime            dateSent;
    private byte[]              signature;
    /**
     * Boxed, so null (never set) stays distinct from a flags value of 0.
     */
    private Integer             flags;
    private byte[]              signatureCredentials;
    private String              recipient;
    private byte[]              senderPseudonym;
    /**
     * Only a default label; nothing in this class reads or checks it.
     */
    private String              payloadEncoding = "JSON";

    public MessageType getType() {
        return mType;
    }

    public void setType( MessageType mType ) {
        this.mType = mType;
    }

    public String getId() {
        return id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public byte[] getKeyRecipient() {
        return keyRecipient;
    }

    /**
     * Every byte-array setter stores the caller's array itself, and every getter hands that same
     * array back, so changing it afterwards changes this message's content.
     */
    public void setKeyRecipient( byte[] keyRecipient ) {
        this.keyRecipient = keyRecipient;
    }

    public byte[] getSymmetricKeyRecipient() {
        return symmetricKeyRecipient;
    }

    public void setSymmetricKeyRecipient( byte[] symmetricKeyRecipient ) {
        this.symmetricKeyRecipient = symmetricKeyRecipient;
    }

    public byte[] getKeySender() {
        return keySender;
    }

    public void setKeySender( byte[] keySender ) {
        this.keySender = keySender;
    }

    public byte[] getSymmetricKeySender() {
        return symmetricKeySender;
    }

    public void setSymmetricKeySender( byte[] symmetricKeySender ) {
        this.symmetricKeySender = symmetricKeySender;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload( byte[] payload ) {
        this.payload = payload;
    }

    public DateTime getDateSent() {
        return dateSent;
    }

    public void setDateSent( DateTime dateSent ) {
        this.dateSent = dateSent;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature( byte[] signature ) {
        this.signature = signature;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags( Integer flags ) {
        this.flags = flags;
    }

    public byte[] getSignatureCredentials() {
        return signatureCredentials;
    }

    public void setSignatureCredentials( byte[] signatureCredentials ) {
        this.signatureCredentials = signatureCredentials;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient( String recipient ) {
        this.recipient = recipient;
    }

    public byte[] getSenderPseudonym() {
        return senderPseudonym;
    }

    public void setSenderPseudonym( byte[] senderPseudonym ) {
        this.senderPseudonym = senderPseudonym;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public void setPayloadEncoding( String payloadEncoding ) {
        this.payloadEncoding = payloadEncoding;
    }
}
