/*
 * Serializable coded entry made of a catalog name, an identifier and a description, all nullable
 * Strings set without checks.
 */
package com.jalmenex.life.client.util.legacy;

import java.io.Serializable;

/**
 * Coded entry in the legacy payload representation.
 */
public class LegacyCode implements Serializable {

    private static final long serialVersionUID = 1025648689790121805L;

    private String catalogName;
    /**
     * No uniqueness or format rule is enforced here. Two codes with the same values are still
     * unequal, because no equals is defined.
     */
    private String identifier;
    private String description;

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
