package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Extension of a generic type to represent the profession. This class holds two additional attributes, the participant
 * type and an acronym of the profession. Codes relate to the reference catalog {@link CatalogIdentifier#CUSTOMERTYPE}.
 * </p>
 * 
 */
public class CustomerType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -3794277134754154842L;

    private SimpleCatalogEntry participantType;

    /**
     * Describes an additional attribute, which is a short version of the profession.
     */
    private String acronym;

    /**
     * Gets the participant type attribute.
     * 
     * @return the participantType
     */
    public SimpleCatalogEntry getParticipantType() {
        return this.participantType;
    }

    /**
     * Sets the participant type attribute.
     * 
     * @param participantType
     *            the participantType to set
     */
    public void setParticipantType(final SimpleCatalogEntry participantType) {
        this.participantType = participantType;
    }

    /**
     * Gets the acronym attribute.
     * 
     * @return the acronym
     */
    public String getAcronym() {
        return this.acronym;
    }

    /**
     * Sets the acronym attribute.
     * 
     * @param acronym
     *            the acronym to set
     */
    public void setAcronym(final String acronym) {
        this.acronym = acronym;
    }
}
