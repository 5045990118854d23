/*
 * Patient questionnaire record that extends Encryptable. It holds an id, a description, a comment,
 * the FHIR questionnaire definition, documents, attachments, a status and a feature type. Five
 * fields are annotated with ValueAlias, while id, status and featureType are not, so the
 * annotation splits the record into two groups of fields. All fields use plain getters and setters
 * with no validation.
 */
package com.jalmenex.life.questionnaireresponse;

import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.fhir.core.resource.Questionnaire;
import com.jalmenex.life.questionnaire.dto.QuestionnaireDocument;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplateFeatureType;

import java.util.Collection;
import java.util.List;

/**
 * Decrypted questionnaire of a patient.
 */
public class QuestionnaireResponse2 extends Encryptable {

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4543967693278775954L;

    /**
     * Not annotated with ValueAlias, unlike the content fields that follow it.
     */
    private String id;
    @ValueAlias
    private String description;
    @ValueAlias
    private String comment;
    @ValueAlias
    private Questionnaire definition;
    @ValueAlias
    private Collection<QuestionnaireDocument> documents;
    /**
     * Kept as a List, so attachment order is preserved, whereas documents use a plain Collection.
     */
    @ValueAlias
    private List<AttachmentFile> attachments;
    /**
     * Status and feature type stay unannotated, like id, and sit outside the ValueAlias group.
     */
    private QuestionnaireStatus status;
    private QuestionnaireTemplateFeatureType featureType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Questionnaire getDefinition() {
        return definition;
    }

    public void setDefinition(Questionnaire definition) {
        this.definition = definition;
    }

    public Collection<QuestionnaireDocument> getDocuments() {
        return documents;
    }

    public void setDocuments(Collection<QuestionnaireDocument> documents) {
        this.documents = documents;
    }

    public List<AttachmentFile> getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getAttachments.
     */
    public void setAttachments(List<AttachmentFile> attachments) {
        this.attachments = attachments;
    }

    public QuestionnaireStatus getStatus() {
        return status;
    }

    public void setStatus(QuestionnaireStatus status) {
        this.status = status;
    }

    public QuestionnaireTemplateFeatureType getFeatureType() {
        return featureType;
    }

    public void setFeatureType(QuestionnaireTemplateFeatureType featureType) {
        this.featureType = featureType;
    }
}
