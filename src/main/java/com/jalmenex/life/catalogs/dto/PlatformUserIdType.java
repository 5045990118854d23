package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents the type of an platform user ID of a user that authorizes himself with the platform. Codes of those platform
 * user ID types relate to the reference catalog {@link CatalogIdentifier#PLATFORMUSERIDTYPE}.
 * </p>
 * 
 */
public class PlatformUserIdType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 7440050860298662502L;
}
