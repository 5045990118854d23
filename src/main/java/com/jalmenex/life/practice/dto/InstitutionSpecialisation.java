/*
 * Holds a catalog entry id next to a CatalogEntry object, each set on its own; nothing here keeps
 * them consistent, so either can be null while the other is set.
 */
package com.jalmenex.life.practice.dto;

import com.jalmenex.life.catalogs.dto.CatalogEntry;

import java.io.Serializable;

/**
 * Specialisations of an institution.
 */
public class InstitutionSpecialisation implements Serializable {

    private static final long serialVersionUID = 398972346197784876L;

    private String catalogEntryId;
    private CatalogEntry catalogEntry;

    public String getCatalogEntryId() {
        return catalogEntryId;
    }

    public void setCatalogEntryId(String catalogEntryId) {
        this.catalogEntryId = catalogEntryId;
    }

    public CatalogEntry getCatalogEntry() {
        return catalogEntry;
    }

    public void setCatalogEntry(CatalogEntry catalogEntry) {
        this.catalogEntry = catalogEntry;
    }
}
