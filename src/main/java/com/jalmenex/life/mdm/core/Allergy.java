package com.jalmenex.life.mdm.core;

import org.joda.time.LocalDate;

@SuppressWarnings("WeakerAccess")
public class Allergy
    extends Medical
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Allergy";
    private final static long serialVersionUID = 2334123049L;
    /**
     * A Allergen. For Example: Birkenpollen or Peanut
     */
    private CodedEntry allergen;
    /**
     * Allergen substance
     */
    private String substance;
    /**
     * Reaction represented as a code or text, e.g. diarrhea or headache
     */
    private CodedEntry reaction;
    /**
     * Type of reaction. It can be immunological or non-immunological
     */
    private CodedEntry reactionType;
    /**
     * If the symptoms/reactions are caused by the allergen or just suspected.
     */
    private CodedEntry certainty;
    /**
     * Date when the allergy began.
     */
    private LocalDate debut;
    /**
     * Anatomical e.g. skin, eyes, airways, etc.
     */
    private String anatomicalLocation;
    /**
     * Meant for any kind of free descriptive text field like severity.
     */
    private String description;

    public CodedEntry getAllergen() {
        return allergen;
    }

    public void setAllergen(CodedEntry allergen) {
        this.allergen = allergen;
    }

    public String getSubstance() {
        return substance;
    }

    public void setSubstance(String substance) {
        this.substance = substance;
    }

    public CodedEntry getReaction() {
        return reaction;
    }

    public void setReaction(CodedEntry reaction) {
        this.reaction = reaction;
    }

    public CodedEntry getReactionType() {
        return reactionType;
    }

    public void setReactionType(CodedEntry reactionType) {
        this.reactionType = reactionType;
    }

    public CodedEntry getCertainty() {
        return certainty;
    }

    public void setCertainty(CodedEntry certainty) {
        this.certainty = certainty;
    }

    public LocalDate getDebut() {
        return debut;
    }

    public void setDebut(LocalDate debut) {
        this.debut = debut;
    }

    public String getAnatomicalLocation() {
        return anatomicalLocation;
    }

    public void setAnatomicalLocation(String anatomicalLocation) {
        this.anatomicalLocation = anatomicalLocation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
