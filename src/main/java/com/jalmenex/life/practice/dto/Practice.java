package com.jalmenex.life.practice.dto;

import com.jalmenex.life.catalogs.dto.InsuranceType;
import com.jalmenex.life.catalogs.dto.SimpleCatalogEntry;
import com.jalmenex.life.catalogs.dto.Specialisation;
import com.jalmenex.life.catalogs.dto.SpecialisationGroup;
import com.jalmenex.life.shared.cdm.OpeningTime;
import com.jalmenex.life.shared.cdm.Organization;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Organization data of a medical practice.
 */
public class Practice extends Organization
{

	private static final long serialVersionUID = -7222014609711469291L;

	public static final String FLAG_DIRECT_CONNECTION_PHYSICIAN = "directConnectionPhysician";

	/** distance between the given latitude and longitude and physician */
	private BigDecimal distance;

	/** when the practice is queried, the physician */
	private Physician physician;

	// legacy id - only set if imported explicitly
	private String physicianId;

	// external id
	private String physicianExId;

	private Integer physicianObjVersion;

	// legacy id - only set if imported explicitly
	private String calendarId;

	// contains the concatenated ids of all matched practices (comma separated)
	private String matchedPracticeId;
	
	/** links to all known identicals for that practice */
	private Set<String> matchedPracticeIds = new HashSet<>();
	
	private Collection<OpeningTime> openingTimes;

	/** Named boolean flags */
	private Map<String, Boolean> flags;

	private Collection<String> offeredTreatments;

	/** When the practice is queried, the specialisations for the practice */
	private Collection<Specialisation> specialisations;

	/** When the practice is queried, the sub specialisations for the practice */
	private Collection<Specialisation> subSpecialisations;

	/** When the practice is queried, the specialisation groups for the practice */
	private Collection<SpecialisationGroup> specialisationGroups;

	/** When the practice is queried, the languages for the practice */
	private Collection<SimpleCatalogEntry> languages;

	private String institutionType;

	/**
	 * Unique identifier of the parent practice for this group practice.
	 */
	private String practiceGroupCgmUid;

	/**
	 * Parent practice for this group practice.
	 */
	private Practice groupPracticeParent;

	private List<ImageDocument> imageDocuments;

	private boolean favorite;

	/**
	 * Holds additional information not specified through the normal model.
	 */
	private Collection<AdditionalInformation> additionalInformations;

	/**
	 * List of prices for the practice.
	 */
	private Collection<PricingInformation> pricingInformation;

	private PracticeSearchVisibility searchVisibility;

	/** weight for sorting */
	private Float weight;

	private String discriminator;

	/** list of data endpoints to consume information */
	private List<PracticeDataEndpoint> practiceDataEndpoints;

	/** "Fachgebiet" of physician **/
	private PhysicianType physicianType;

	/** search visibility flag of old database **/
	private PracticeSearchVisibility searchVisibilityOldStatus;

	/** linked partner company delivered by partner company connections **/
	private Collection<PartnerConnection> partnerCompanyConnections;

	/** Only visible for admins. */
	private boolean hiddenFromSearch;

	private Integer orderNumber;

	/** note for patients which can be displayed in the mobile app **/
	private String noteForPatients;

	private Collection<InsuranceType> insuranceTypes;

	public PhysicianType getPhysicianType() {
		return physicianType;
	}

	public void setPhysicianType(PhysicianType physicianType) {
		this.physicianType = physicianType;
	}

	/**
	 * @return the physician
	 */
	public Physician getPhysician() {
		return physician;
	}

	/**
	 * @return the physicianId
	 */
	public String getPhysicianId() {
		return physicianId;
	}

	public String getPhysicianExId() {
		return physicianExId;
	}

	public void setPhysicianExId(String physicianExId) {
		this.physicianExId = physicianExId;
	}

	public void setPhysicianId(String physicianId) {
		this.physicianId = physicianId;
	}

	public Integer getPhysicianObjVersion() {
		return physicianObjVersion;
	}

	public void setPhysicianObjVersion(Integer physicianObjVersion) {
		this.physicianObjVersion = physicianObjVersion;
	}

	/**
	 * @return the calendarId
	 */
	public String getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	public String getMatchedPracticeId() {
		return matchedPracticeId;
	}

	public void setMatchedPracticeId(String matchedPracticeId) {
		this.matchedPracticeId = matchedPracticeId;
	}

	/**
	 * @param physician
	 *            the physician to set
	 */
	public void setPhysician(Physician physician) {
		this.physician = physician;
	}

	/**
	 * @return the distance
	 */
	public BigDecimal getDistance() {
		return distance;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public void setDistance(BigDecimal distance) {
		this.distance = distance;
	}

	/** @return reference to the defined opening times */
	public Collection<OpeningTime> getOpeningTimes() {
		return openingTimes;
	}

	/** @param openingTimes sets the opening times */
	public void setOpeningTimes(final Collection<OpeningTime> openingTimes) {
		this.openingTimes = openingTimes;
	}

	/** @return the flags */
	public Map<String, Boolean> getFlags() {
		return flags;
	}

	/** @param flags the flags to set */
	public void setFlags(Map<String, Boolean> flags) {
		this.flags = flags;
	}

	/**
	 * @return the offeredTreatments
	 */
	public Collection<String> getOfferedTreatments() {
		return offeredTreatments;
	}

	/**
	 * @param offeredTreatments
	 *            the offeredTreatments to set
	 */
	public void setOfferedTreatments(Collection<String> offeredTreatments) {
		this.offeredTreatments = offeredTreatments;
	}

	/**
	 * @return the specialisations
	 */
	public Collection<Specialisation> getSpecialisations() {
		return specialisations;
	}

	/**
	 * @param specialisations
	 *            the specialisations to set
	 */
	public void setSpecialisations(Collection<Specialisation> specialisations) {
		this.specialisations = specialisations;
	}

	/**
	 * @return the subSpecialisations
	 */
	public Collection<Specialisation> getSubSpecialisations() {
		return subSpecialisations;
	}

	/**
	 * @param subSpecialisations
	 *            the subSpecialisations to set
	 */
	public void setSubSpecialisations(Collection<Specialisation> subSpecialisations) {
		this.subSpecialisations = subSpecialisations;
	}

	/**
	 * @return the specialisationGroups
	 */
	public Collection<SpecialisationGroup> getSpecialisationGroups() {
		return specialisationGroups;
	}

	/**
	 * @param specialisationGroups
	 *            the specialisationGroups to set
	 */
	public void setSpecialisationGroups(Collection<SpecialisationGroup> specialisationGroups) {
		this.specialisationGroups = specialisationGroups;
	}

	/**
	 * @return the languages
	 */
	public Collection<SimpleCatalogEntry> getLanguages() {
		return languages;
	}

	/**
	 * @param languages
	 *            the languages to set
	 */
	public void setLanguages(Collection<SimpleCatalogEntry> languages) {
		this.languages = languages;
	}

	/**
	 * @return the institutionType
	 */
	public String getInstitutionType() {
		return institutionType;
	}

	/**
	 * @param institutionType
	 *            the institutionType to set
	 */
	public void setInstitutionType(String institutionType) {
		this.institutionType = institutionType;
	}

	/**
	 * Gets the unique identifier of the parent practice for this group
	 * practice.
	 */
	public String getPracticeGroupCgmUid() {
		return practiceGroupCgmUid;
	}

	/**
	 * Sets the unique identifier of the parent practice for this group
	 * practice.
	 */
	public void setPracticeGroupCgmUid(String practiceGroupCgmUid) {
		this.practiceGroupCgmUid = practiceGroupCgmUid;
	}

	/**
	 * Gets the parent practice for this group practice.
	 */
	public Practice getGroupPracticeParent() {
		return groupPracticeParent;
	}

	/**
	 * Sets the parent practice for this group practice.
	 */
	public void setGroupPracticeParent(Practice groupPracticeParent) {
		this.groupPracticeParent = groupPracticeParent;
	}

	public List<ImageDocument> getImageDocuments() {
		return imageDocuments;
	}

	public void setImageDocuments(List<ImageDocument> imageDocuments) {
		this.imageDocuments = imageDocuments;
	}

	/**
	 * @return the favorite
	 */
	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * @param favorite
	 *            the favorite to set
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Returns all additional informations.
	 * 
	 * @return the additionalInformations
	 */
	public Collection<AdditionalInformation> getAdditionalInformations() {
		return additionalInformations;
	}

	/**
	 * Sets the additional informations.
	 * 
	 * @param additionalInformations
	 *            the additionalInformations to set
	 */
	public void setAdditionalInformations(Collection<AdditionalInformation> additionalInformations) {
		this.additionalInformations = additionalInformations;
	}

	/**
	 * Returns all pricing information.
	 * 
	 * @return the pricingInformation
	 */
	public Collection<PricingInformation> getPricingInformation() {
		return pricingInformation;
	}

	public void setPricingInformation(Collection<PricingInformation> pricingInformation) {
		this.pricingInformation = pricingInformation;
	}

	public PracticeSearchVisibility getSearchVisibility() {
		return searchVisibility;
	}

	public void setSearchVisibility(PracticeSearchVisibility searchVisibility) {
		this.searchVisibility = searchVisibility;
	}

	public Float getWeight() {
		return weight;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public String getDiscriminator() {
		return discriminator;
	}

	public void setDiscriminator(String discriminator)
	{
		this.discriminator = discriminator;
	}

	public List<PracticeDataEndpoint> getPracticeDataEndpoints() {
		return practiceDataEndpoints;
	}

	public void setPracticeDataEndpoints(List<PracticeDataEndpoint> practiceDataEndpoints)
	{
		this.practiceDataEndpoints = practiceDataEndpoints;
	}

	public PracticeSearchVisibility getSearchVisibilityOldStatus()
	{
		return searchVisibilityOldStatus;
	}

	public void setSearchVisibilityOldStatus(PracticeSearchVisibility searchVisibilityOldStatus)
	{
		this.searchVisibilityOldStatus = searchVisibilityOldStatus;
	}

	public Collection<PartnerConnection> getPartnerCompanyConnections() {
		return partnerCompanyConnections;
	}

	public void setPartnerCompanyConnections(Collection<PartnerConnection> partnerCompanyConnections) {
		this.partnerCompanyConnections = partnerCompanyConnections;
	}

	public boolean isHiddenFromSearch() {
		return hiddenFromSearch;
	}

	public void setHiddenFromSearch(boolean hiddenFromSearch) {
		this.hiddenFromSearch = hiddenFromSearch;
	}

	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getNoteForPatients() {
		return noteForPatients;
	}

	public void setNoteForPatients(String noteForPatients) {
		this.noteForPatients = noteForPatients;
	}

	public Collection<InsuranceType> getInsuranceTypes() {
		return insuranceTypes;
	}

	public void setInsuranceTypes(Collection<InsuranceType> insuranceTypes) {
		this.insuranceTypes = insuranceTypes;
	}

	public Set<String> getMatchedPracticeIds() {
		return matchedPracticeIds;
	}

	public void setMatchedPracticeIds(Set<String> matchedPracticeIds) {
		this.matchedPracticeIds = matchedPracticeIds;
	}

}
