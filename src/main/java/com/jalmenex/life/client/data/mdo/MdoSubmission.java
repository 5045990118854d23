/*
 * Carries one submission of MDOs: its id, owner, creator and recipient ids, the list of
 * SubmittedMdo entries, a type and a comment. It extends Encryptable, and only type and comment
 * carry ValueAlias.
 */
package com.jalmenex.life.client.data.mdo;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.medicaldata.dto.SubmittedMdo;

import java.util.List;

/**
 * A decrypted submission of MDOs from their owner to a recipient.
 */
public class MdoSubmission extends Encryptable {

    private static final long serialVersionUID = 2305893122875540144L;

    private String id;
    /**
     * Unlike the invoice records, the ids here have no Id suffix, and there are no version or
     * timestamp fields.
     */
    private String owner;
    private String creator;
    private String recipient;
    /**
     * Stored and returned by reference without a copy; null and an empty list stay distinct.
     */
    private List<SubmittedMdo> mdos;
    @ValueAlias
    private String type;
    @ValueAlias
    private String comment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public List<SubmittedMdo> getMdos() {
        return mdos;
    }

    public void setMdos(List<SubmittedMdo> mdos) {
        this.mdos = mdos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
