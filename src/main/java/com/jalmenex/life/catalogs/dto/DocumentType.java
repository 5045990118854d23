package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents a document type. The String-value enum of the document types must be synchronized with the content of the
 * reference catalog {@link CatalogIdentifier#DOCUMENTTYPE}.
 * </p>
 * 
 */
public class DocumentType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 1614220277340302138L;
}
