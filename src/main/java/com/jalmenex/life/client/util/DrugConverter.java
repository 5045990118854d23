package com.jalmenex.life.client.util;

import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.Atc;
import com.jalmenex.life.catalogs.dto.CatalogVersion;
import com.jalmenex.life.catalogs.dto.DosageForm;
import com.jalmenex.life.drug.dto.PhysicalQuantity;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Drug;
import com.jalmenex.life.mdm.core.Ingredient;
import com.jalmenex.life.mdm.core.UnitValue;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Helper class to convert drug into Mdm drug objects
 */
public class DrugConverter {

    /**
     * Catalog service to access catalog versions
     */
    private CatalogService catalogService;

    /**
     * Constructor
     *
     * @param catalogService Catalog service to access catalog versions
     */
    public DrugConverter(@Nonnull CatalogService catalogService) {
        this.catalogService = catalogService;
    }

    /**
     * Converts a drug into a mdm drug entity
     *
     * @param drug The drug to convert
     * @return Dto object with the same information
     */
    @Nullable
    public Drug convert(@Nullable com.jalmenex.life.drug.dto.Drug drug) {
        if (drug == null) {
            return null;
        }
        Drug mdmDrug = new Drug();

        mdmDrug.setCode(buildCode(drug));
        mdmDrug.setDosageForm(buildDosageForm(drug));
        mdmDrug.setAtcs(buildAtcs(drug));
        mdmDrug.setIngredients(buildIngredients(drug));
        if (drug.getPackageNorm() != null) {
            mdmDrug.setPackageNorm(drug.getPackageNorm());
        }
        if (drug.getProduct() != null) {
            mdmDrug.setProducer(drug.getProduct().getVendor());
            mdmDrug.setPackageSize(drug.getProduct().getPackageSize());
        }
        return mdmDrug;
    }

    /**
     * Builds drug code.
     *
     * @param drug The Drug to extract information from
     * @return Coded entry object containing drug code
     */
    private CodedEntry buildCode(@Nonnull com.jalmenex.life.drug.dto.Drug drug) {
        CodedEntry codedEntry = new CodedEntry();

        com.jalmenex.life.catalogs.dto.Drug product = drug.getProduct();
        if (product == null) {
            return null;
        }

        codedEntry.setCatalogVersion(product.getCatalogVersion());

        codedEntry.setCodeText(product.getName());
        codedEntry.setCode(product.getCode());
        codedEntry.setDescription(product.getName() == null ? "" : product.getName());

        if (product.getCatalogId() != null && product.getCatalogVersion() != null) {
            CatalogVersion catalogVersion = catalogService
                    .findCatalogVersion(product.getCatalogId(), product.getCatalogVersion());
            if (catalogVersion != null) {
                codedEntry.setCatalogVersion(catalogVersion.getVersion());
                codedEntry.setCatalogOid(catalogVersion.getCodeSystemOid());
            }
        }
        return codedEntry;
    }

    /**
     * Builds dosage form code.
     *
     * @param drug The Drug to extract information from
     * @return Coded entry object containing dosage form code
     */
    @Nullable
    private CodedEntry buildDosageForm(@Nonnull com.jalmenex.life.drug.dto.Drug drug) {
        CodedEntry dosageFormCode = new CodedEntry();

        DosageForm dosageFormCodeFromDrug = drug.getDosageFormCode();
        if (dosageFormCodeFromDrug != null) {
            dosageFormCode.setCatalogVersion(dosageFormCodeFromDrug.getCatalogVersion());
            dosageFormCode.setCatalogOid(dosageFormCodeFromDrug.getCatalogId());
            dosageFormCode.setCode(dosageFormCodeFromDrug.getCode());
            dosageFormCode.setCodeText(dosageFormCodeFromDrug.getName());
            dosageFormCode.setDescription(dosageFormCodeFromDrug.getName() == null ? "" : dosageFormCodeFromDrug.getName());
            return dosageFormCode;
        }
        return null;
    }

    /**
     * Builds list of atc codes.
     *
     * @param drug The Drug to extract information from
     * @return List of coded entries containing ATC codes
     */
    @Nullable
    private List<CodedEntry> buildAtcs(@Nonnull com.jalmenex.life.drug.dto.Drug drug) {
        List<CodedEntry> atcList = new LinkedList<>();

        Collection<Atc> atcCodesFromDrug = drug.getAtcCodes();
        if (atcCodesFromDrug != null && !atcCodesFromDrug.isEmpty()) {
            for (Atc atc : atcCodesFromDrug) {
                CodedEntry atcEntry = new CodedEntry();
                atcEntry.setCatalogVersion(atc.getCatalogVersion());
                atcEntry.setCatalogOid(atc.getCatalogId());
                atcEntry.setCode(atc.getCode());
                atcEntry.setCodeText(atc.getName());
                atcEntry.setDescription(atc.getName() == null ? "" : atc.getName());
                atcList.add(atcEntry);
            }
            return atcList;
        }
        return null;
    }

    /**
     * Builds list of ingredients.
     *
     * @param drug The Drug to extract information from
     * @return List of Ingredient codes
     */
    @Nullable
    private List<Ingredient> buildIngredients(@Nonnull com.jalmenex.life.drug.dto.Drug drug) {
        List<Ingredient> ingredientList = new LinkedList<>();

        Collection<com.jalmenex.life.drug.dto.Ingredient> ingredientsFromDrug = drug.getIngredients();

        if (ingredientsFromDrug != null && !ingredientsFromDrug.isEmpty()) {
            for (com.jalmenex.life.drug.dto.Ingredient in : ingredientsFromDrug) {
                Ingredient ingredient = new Ingredient();
                ingredient.setSubstance(buildIngredient(in));
                ingredient.setSubstanceStrength(buildStrength(in.getSubstanceStrength()));
                ingredient.setActive(in.isActive());
                ingredientList.add(ingredient);
            }
            return ingredientList;
        }
        return null;
    }

    /**
     * Builds the substance entry of an ingredient.
     *
     * @param in The Ingredient to extract information from
     * @return Coded entry containing the substance
     */
    @Nonnull
    private CodedEntry buildIngredient(@Nonnull com.jalmenex.life.drug.dto.Ingredient in) {
        CodedEntry ingredient = new CodedEntry();
        ingredient.setCodeText(in.getSubstance());
        ingredient.setDescription(in.getSubstance());
        return ingredient;
    }

    /**
     * Builds unit value for the strength of the ingredient.
     *
     * @param ingredientStrength The ingredient strength to extract information from
     * @return UnitValue object containing information regarding this ingredient
     */
    @Nullable
    private UnitValue buildStrength(@Nonnull PhysicalQuantity ingredientStrength) {
        UnitValue unitValue = new UnitValue();
        unitValue.setValue(ingredientStrength.getValue());
        if (ingredientStrength.getUnit() != null) {
            unitValue.setValueText(ingredientStrength.getUnit().getName() != null ? ingredientStrength.getUnit().getName() : "");
            unitValue.setUnit(ingredientStrength.getUnit().getCode() != null ? ingredientStrength.getUnit().getCode() : "");
        } else {
            return null;
        }
        return unitValue;
    }
}
