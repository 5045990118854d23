/*
 * Serializable, mutable bean for one drug: an id, a catalog product, Atc codes, dosage form,
 * package norm, ingredients, product infos and refundability data. Each setter stores the
 * reference it is given, and each getter returns that same reference. Collections are therefore
 * shared with callers, not copied, so a caller that changes a returned collection changes this
 * Drug's state. No field is checked or defaulted, so every field is null until its setter runs.
 */
package com.jalmenex.life.drug.dto;

import com.jalmenex.life.catalogs.dto.Atc;
import com.jalmenex.life.catalogs.dto.DosageForm;

import java.io.Serializable;
import java.util.Collection;

public class Drug implements Serializable
{
	/**
	 * Fixed serialVersionUID; changing it makes Drug instances serialized earlier fail to
	 * deserialize. Serialization also needs the runtime type of each non-null field to be
	 * serializable.
	 */
	private static final long		serialVersionUID	= -3359996303014205586L;

	private String					id;
	/**
	 * Written fully qualified because this class is itself named Drug; the product is the catalogs
	 * package's Drug type.
	 */
	private com.jalmenex.life.catalogs.dto.Drug	product;
	private Collection<Atc>			atcCodes;

	/**
	 * Separate from dosageFormCode; setting either one leaves the other unchanged, so callers that
	 * still use the string must keep the two in step themselves.
	 */
	@Deprecated
	private String					dosageForm;
	private DosageForm				dosageFormCode;

	private String					packageNorm;
	private Collection<Ingredient>	ingredients;
	private Collection<ProductInfo>	productInfos;

	/**
	 * The same level and percentage types as Refundability holds; nothing here makes the level
	 * agree with the percentages.
	 */
	private RefundabilityLevel		refundabilityLevel;
	private Collection<RefundabilityPercentage>	refundabilityPercentages;


	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public com.jalmenex.life.catalogs.dto.Drug getProduct()
	{
		return product;
	}

	public void setProduct(com.jalmenex.life.catalogs.dto.Drug product)
	{
		this.product = product;
	}

	public Collection<Atc> getAtcCodes()
	{
		return atcCodes;
	}

	public void setAtcCodes(Collection<Atc> atcCodes)
	{
		this.atcCodes = atcCodes;
	}

	/**
	 * use getDosageFormCode instead.
	 */
	@Deprecated
	public String getDosageForm()
	{
		return dosageForm;
	}

	/**
	 * use setDosageFormCode instead.
	 */
	@Deprecated
	public void setDosageForm(String dosageForm)
	{
		this.dosageForm = dosageForm;
	}

	public DosageForm getDosageFormCode()
	{
		return dosageFormCode;
	}

	public void setDosageFormCode(DosageForm dosageFormCode)
	{
		this.dosageFormCode = dosageFormCode;
	}

	public String getPackageNorm()
	{
		return packageNorm;
	}

	public void setPackageNorm(String packageNorm)
	{
		this.packageNorm = packageNorm;
	}

	public Collection<Ingredient> getIngredients()
	{
		return ingredients;
	}

	public void setIngredients(Collection<Ingredient> ingredients)
	{
		this.ingredients = ingredients;
	}

	public Collection<ProductInfo> getProductInfos()
	{
		return productInfos;
	}

	public void setProductInfos(Collection<ProductInfo> productInfos)
	{
		this.productInfos = productInfos;
	}

	public RefundabilityLevel getRefundabilityLevel() {
		return refundabilityLevel;
	}

	public void setRefundabilityLevel(RefundabilityLevel refundabilityLevel) {
		this.refundabilityLevel = refundabilityLevel;
	}

	public Collection<RefundabilityPercentage> getRefundabilityPercentages() {
		return refundabilityPercentages;
	}

	public void setRefundabilityPercentages(Collection<RefundabilityPercentage> refundabilityPercentages) {
		this.refundabilityPercentages = refundabilityPercentages;
	}

}
