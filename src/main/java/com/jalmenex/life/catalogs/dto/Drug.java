package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents a drug. All information that belongs directly to
 * {@link com.jalmenex.life.clinic.entities.IdentificationSystem#DRUG} can be set. Codes of those drugs relate to a reference
 * catalog that matches the values of the enum {@link DrugCatalog}.
 * </p>
 * <p>
 * Possible drug catalogs with the catalog description:
 * <ul>
 * <li>{@link DrugCatalog#HERSTELLERID}: Only a vendor ID that addresses the man-readable name of the drug.</li>
 * <li>{@link DrugCatalog#PHARMAZENTRALENUMMER}: Non-re-printed international unique drug identifier.</li>
 * </ul>
 * </p>
 * 
 */
public class Drug extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -2806751742336447520L;

    /**
     * Man-readable name known from market.
     */
    private String vendor;

    /**
     * Package size.
     */
    private String packageSize;

    /**
     * Gets the vendor.
     * 
     * @return the vendor
     */
    public String getVendor() {
        return this.vendor;
    }

    /**
     * Sets the vendor.
     * 
     * @param vendor
     *            the vendor to set
     */
    public void setVendor(final String vendor) {
        this.vendor = vendor;
    }

    /**
     * Gets the package size.
     * 
     * @return the packageSize
     */
    public String getPackageSize() {
        return this.packageSize;
    }

    /**
     * Sets the package size.
     * 
     * @param packageSize
     *            the packageSize to set
     */
    public void setPackageSize(final String packageSize) {
        this.packageSize = packageSize;
    }
}
