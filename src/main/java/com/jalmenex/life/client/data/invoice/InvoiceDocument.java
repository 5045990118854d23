/*
 * Serializable description of one document: an id, a title and a description, plus an ordered list
 * of attachment files built either by replacing the list or by adding one file at a time.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.AttachmentFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDocument implements Serializable {

    private static final long serialVersionUID = -1597753122406221325L;

    private String documentId;
    private String description;
    private String title;
    private List<AttachmentFile> invoiceFiles;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public List<AttachmentFile> getInvoiceFiles() {
        return invoiceFiles;
    }

    public void setInvoiceFiles(List<AttachmentFile> invoiceFiles) {
        this.invoiceFiles = invoiceFiles;
    }

    /**
     * Lazily creates an ArrayList so the first add works on a fresh document. Nulls and duplicates
     * are accepted, and a list passed to setInvoiceFiles must allow add, or this throws
     * UnsupportedOperationException.
     */
    public void addInvoiceFile(AttachmentFile file) {
        if (this.invoiceFiles == null) {
            this.invoiceFiles = new ArrayList<>();
        }

        this.invoiceFiles.add(file);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
