package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents the type of an appointment wish. The String-value enum of the type must be synchronized with the content of the
 * reference catalog {@link CatalogIdentifier#APPOINTMENTWISHTYPE}.
 * </p>
 * 
 */
public class AppointmentWishType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -4644207251618075989L;
}
