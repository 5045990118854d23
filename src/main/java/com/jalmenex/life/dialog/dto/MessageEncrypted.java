/*
 * Holds one encrypted message as a mutable, serializable bean. It carries key material for the
 * recipient and sender sides, the encrypted payload with its signature and signature credentials,
 * routing identities and a send time. No method checks or transforms a value: each getter returns
 * its field and each setter stores its argument, so byte arrays are shared by reference with
 * callers. A new instance starts with type TEXT and payload encoding "JSON", and every other field
 * starts as null.
 */
package com.jalmenex.life.dialog.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class MessageEncrypted implements Serializable {
    /**
     * Explicit serialization id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2919836377905911931L;

    /* Type of the message */
    private MessageType mType = MessageType.TEXT;

    /* Unique id of the message */
    private String id;

    /* Key material for the recipient mailbox */
    private byte[] keyRecipient;
    /**
     * Held apart from keyRecipient; this class never reads or combines the two, so pairing them is
     * left to callers.
     */
    private byte[] symmetricKeyRecipient;

    /* Key material for the sender mailbox */
    private byte[] keySender;
    /**
     * Same split as on the recipient side, with no check that both sender fields are set together.
     */
    private byte[] symmetricKeySender;

    /* Payload */
    private byte[] payload;

    /* Timestamp of sending */
    private DateTime dateSent;

    /* Signature */
    private byte[] signature;

    /* Flags */
    private Integer flags;

    /* Signature credentials */
    private byte[] signatureCredentials;

    /* Recipient pseudonym */
    private String recipient;

    /* Sender id, set by the server to the participant who sent the message */
    private String sender;

    /* Sender pseudonym */
    private byte[] senderPseudonym;

    /* Payload encoding */
    private String payloadEncoding = "JSON";

    /* Getters and setters */
    public MessageType getType() {
        // Backed by mType, which starts as TEXT, so this returns null only after setType(null).
        return mType;
    }

    public void setType(MessageType type) {
        this.mType = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getKeyRecipient() {
        // Returns the stored array itself, not a copy, so writes to it change this message; every
        // other byte[] getter here behaves the same way.
        return keyRecipient;
    }

    public void setKeyRecipient(byte[] keyRecipient) {
        this.keyRecipient = keyRecipient;
    }

    public byte[] getSymmetricKeyRecipient() {
        return symmetricKeyRecipient;
    }

    public void setSymmetricKeyRecipient(byte[] symmetricKeyRecipient) {
        this.symmetricKeyRecipient = symmetricKeyRecipient;
    }

    public byte[] getKeySender() {
        return keySender;
    }

    public void setKeySender(byte[] keySender) {
        this.keySender = keySender;
    }

    public byte[] getSymmetricKeySender() {
        return symmetricKeySender;
    }

    public void setSymmetricKeySender(byte[] symmetricKeySender) {
        this.symmetricKeySender = symmetricKeySender;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        // Stores the caller's array without copying, so altering that array afterwards alters the
        // payload held here.
        this.payload = payload;
    }

    public DateTime getDateSent() {
        return dateSent;
    }

    public void setDateSent(DateTime mDateSent) {
        this.dateSent = mDateSent;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public Integer getFlags() {
        // Boxed type, so this returns null until setFlags is called, rather than reading as zero.
        return flags;
    }

    public void setFlags(Integer mFlags) {
        this.flags = mFlags;
    }

    public byte[] getSignatureCredentials() {
        return signatureCredentials;
    }

    public void setSignatureCredentials(byte[] signatureCredentials) {
        this.signatureCredentials = signatureCredentials;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        // Overwrites any earlier value; nothing ties it to senderPseudonym or to the sender-side
        // keys.
        this.sender = sender;
    }

    public byte[] getSenderPseudonym() {
        return senderPseudonym;
    }

    public void setSenderPseudonym(byte[] mSenderPseudonym) {
        this.senderPseudonym = mSenderPseudonym;
    }


    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public void setPayloadEncoding(String payloadEncoding) {
        // Replaces the "JSON" default and accepts any string, including null.
        this.payloadEncoding = payloadEncoding;
    }
}
