package com.jalmenex.life.client.util.drug;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.model.Document2;
import com.jalmenex.life.client.model.Item;
import com.jalmenex.life.client.model.Measurement2;
import com.jalmenex.life.client.model.Person2;
import com.jalmenex.life.client.model.Section;
import com.jalmenex.life.client.model.Tag;
import com.jalmenex.life.client.model.Text2;
import com.jalmenex.life.client.model.Header;
import com.jalmenex.life.client.model.ItemList;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.drug.api.DrugService;
import com.jalmenex.life.drug.dto.Drug;
import com.jalmenex.life.drug.dto.Ingredient;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.Author;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Dosage;
import com.jalmenex.life.mdm.core.MedicationStatement;
import com.jalmenex.life.mdm.core.UnitValue;
import com.jalmenex.life.mdm.core.bmp.ElectronicMedicationPlan;
import com.jalmenex.life.mdm.core.personal.Profile;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mapper to build a {@link ElectronicMedicationPlan E-Medikationsplan} from
 * a raw list of {@link Document2 Eingabedatensaetze}. If no
 * {@link DrugLookup} instance is given to the constructor, the mapper operates
 * offline and will not enrich information from CGM LIFE's Drug-Directory.
 *
 */
public class MedicationPlanMapper {
	/**
	 * Slf4j logger
	 */
	private static final Logger logger = LoggerFactory.getLogger(MedicationPlanMapper.class);
	/**
	 * Pattern to recognize decimal numbers
	 */
	private static final Pattern decimalPattern = Pattern.compile("(\\d+)((\\,|\\.)(\\d+))?");
	/**
	 * Values of fraction symbols
	 */
	private static final Map<String, BigDecimal> fractionValues = new HashMap<String, BigDecimal>();
	static {
		fractionValues.put("/", null);
		fractionValues.put("-", null);
		fractionValues.put("¼", BigDecimal.valueOf(0.25d));
		fractionValues.put("½", BigDecimal.valueOf(0.5d));
		fractionValues.put("¾", BigDecimal.valueOf(0.75d));
		fractionValues.put("⅛", BigDecimal.valueOf(0.125d));
		fractionValues.put("⅓", BigDecimal.valueOf(1d / 3d));
		fractionValues.put("⅔", BigDecimal.valueOf(2d / 3d));
	}
	/**
	 * Function to resolve drugs
	 */
	private DrugLookup drugLookup;
	/**
	 * Factory for the coded entries of the plan
	 */
	private CoreEntryFactory planCache;
	/**
	 * True if the drug directory is not consulted
	 */
	private boolean offline;
	
	/**
	 * Construct a new {@link MedicationPlanMapper}. Initially the new mapper 
	 * is in online mode - so the client has to support {@link DrugService}!
	 * 
	 * @param client the base client
	 */
	public MedicationPlanMapper(@Nonnull LifeSdkClient client) {
		this(client, false);
	}
	
	public MedicationPlanMapper(@Nonnull LifeSdkClient client, boolean offline) {
		this(client.getServiceLocator().getService("Drug", DrugService.class), offline);
	}
	
	public MedicationPlanMapper(@Nonnull final DrugService drugService, boolean offline) {
		this(new DrugLookup() {
			@Override
			public Drug findDrug(String productCode, String codeSystem) {
				return drugService.findByProductCode(productCode, codeSystem);
			}
		}, offline);
	}
	
	public MedicationPlanMapper(@Nullable DrugLookup drugLookup, boolean offline) {
		this.drugLookup = drugLookup;
		this.offline = offline || drugLookup == null;
		this.planCache = new CoreEntryFactory();
	}
	
	/**
	 * Whether the {@link MedicationPlanMapper} is set to use offline mode,
	 * that is not fill any missing information by consulting CGM LIFE's
	 * Drug-Directory
	 * @return true if the CGM LIFE Drug-Directory information will not be used
	 * to enrich the information given <br/>
	 * <b>Important: </b>returns true if no <b>DrugLookup</b> instance has been supplied
	 * to the constructor
	 */
	public boolean isOffline() {
		return offline;
	}

	/**
	 * Set the <b>offline</b> mode. If the offline mode is set to true, it will
	 * not use the drug directory to complete information
	 * found in the current medication plan
	 * @param offline - the new setting
	 */
	public void setOffline(boolean offline) {
		this.offline = offline || drugLookup == null;
	}

	/**
	 * A convenience variant of {@code #buildPlan} accepting the raw list of
	 * strings (reading a csv stream) instead of pre-read list of
	 * {@link Document2} instances
	 * 
	 * @param rawData raw data (having a structure of a semicolon separated values (csv))
	 * @return a valid {@link ElectronicMedicationPlan} object
	 * @see #buildPlan(List)
	 */
	@Nonnull 
	public ElectronicMedicationPlan toPlanFromCodes(@Nonnull List<String> rawData) {
		List<Document2> desarializedData = new MedicationPlanReader().readAll(rawData);
		return buildPlan(desarializedData);
	}

	/**
	 * Build an {@link ElectronicMedicationPlan} containing all information
	 * available(given by the raw list)
	 * <br/>
	 * Missing information, that CGM LIFE Drug directory provides are going to be
	 * augmented - based on the PZN (Pharmazentralnummer).
	 * 
	 * @param medicationData the list of medication plan data (reading the csv file)
	 * @return A valid {@link ElectronicMedicationPlan} object.
	 */
	@Nonnull
	public ElectronicMedicationPlan buildPlan(@Nonnull List<Document2> medicationData) {
		validatePages(medicationData);
		Document2 initialPage = medicationData.iterator().next();
		Person2 person = initialPage.getPrimary();
		Header header = initialPage.getAddress();
		Measurement2 parameters = initialPage.getOrder();
		String timestamp = header.getType();
		String instanceId = initialPage.getInverse();
		String version = initialPage.getCenterCodes();
		String lang = initialPage.getLevel();
		// Medication statements
		List<Section> flatSections = new ArrayList<Section>();
		for (Document2 page : medicationData) {
			flatSections.addAll(page.getSections());
		}
		// Build the EMP
		ElectronicMedicationPlan result = new ElectronicMedicationPlan();
		result.setInstanceId(instanceId);
		result.setLanguage(lang);
		result.setVersion(version);
		if (timestamp != null && !timestamp.isEmpty()) {
			// date or datetime, depending on the length of the timestamp
			if (timestamp.length() == "yyyy-MM-dd".length()) {
				result.setPrintedOn(new LocalDate(timestamp));
			}
			else {
				LocalDateTime lastPrinted = new LocalDateTime(timestamp);
				result.setPrintedOn(lastPrinted.toLocalDate());
				result.setPrintTime(lastPrinted.toLocalTime());
			}
		}
		result.setOriginator(toAuthor(header));
		result.setPatient(toProfile(person));
		if (parameters != null) {
			result.setClinicalParameters(toClinicalParameters(parameters));
		}
		result.setCurrentMedications(toCurrentMedications(flatSections));
		return result;
	}

	/**
	 * Map the relevant {@link Measurement2 Eingabedatensatz} to the
	 * {@link ElectronicMedicationPlan.ClinicalParameters Gesundheitsdaten}
	 * 
	 * @param parameters the parameters
	 * @return the clinical parameters
	 */
	private ElectronicMedicationPlan.ClinicalParameters toClinicalParameters(@Nonnull Measurement2 parameters) { 
		BigDecimal bodyWeight = parameters.getWeight();
		Integer bodySize = parameters.getHeight();
		BigDecimal creatinine = parameters.getCircumference();
		String allergies = parameters.getAgentId();
		String breastfeeding = parameters.getBasis();
		String pregnant = parameters.getPattern();
		String additionalParams = parameters.getDepth();
		if (allNull(bodyWeight, bodySize, creatinine, allergies, breastfeeding, pregnant, additionalParams))
			return null;
		ElectronicMedicationPlan.ClinicalParameters result = new ElectronicMedicationPlan.ClinicalParameters();
		if (bodyWeight != null)
			result.setWeight(planCache.createWeight(bodyWeight));
		if (bodySize != null)
			result.setHeight(planCache.createHeight(bodySize));
		if (creatinine != null)
			result.setCreatinine(planCache.createCreatinineResult(creatinine));
		if (allergies != null)
			result.setAllergy(planCache.createAllergy(allergies));
		// Only the positive values are known. Both negative values and unknown values are ignored 
		// (default value for booleans!) 
		if (breastfeeding != null && "1".equals(breastfeeding))
			result.setBreastfeeding(planCache.createBreastfeedingStatus(true));
		if (pregnant != null && "1".equals(pregnant))
			result.setPregnant(planCache.createPregnancyStatus(true));
		if (additionalParams != null)
			result.setAdditionalParameters(planCache.createFreeText(additionalParams));
		return result;
	}
	
	/**
	 * Map all related {@link Section}'s to their corresponding 
	 * {@link ElectronicMedicationPlan.CurrentMedications}
	 * 
	 * @param allSections all {@link Section}'s to map
	 * @return the list of {@link ElectronicMedicationPlan.CurrentMedications}
	 */
	private List<ElectronicMedicationPlan.CurrentMedications> toCurrentMedications(@Nonnull List<Section> allSections) {
		List<ElectronicMedicationPlan.CurrentMedications> result = new ArrayList<ElectronicMedicationPlan.CurrentMedications>(allSections.size());
		for (Section section : allSections) {
			ElectronicMedicationPlan.CurrentMedications currentMedications = new ElectronicMedicationPlan.CurrentMedications();
			currentMedications.setTitle(section.getType());
			if (section.getCode() != null)
				currentMedications.setCode(planCache.createSectionCode(section.getCode()));
			currentMedications.setEntries(toMedicationEntries(section.getChildren()));
			result.add(currentMedications);
		}
		return result;
	}
	
	/**
	 * Map all related children to the list of
	 * {@link ElectronicMedicationPlan.CurrentMedications.Entries}
	 * 
	 * @param all all children to map
	 * @return the list of {@link ElectronicMedicationPlan.CurrentMedications.Entries}
	 */
	private List<ElectronicMedicationPlan.CurrentMedications.Entries> toMedicationEntries(@Nonnull List<Object> all) {
		List<ElectronicMedicationPlan.CurrentMedications.Entries> result = new ArrayList<ElectronicMedicationPlan.CurrentMedications.Entries>(all.size());
		for (Object o : all) {
			ElectronicMedicationPlan.CurrentMedications.Entries entry = new ElectronicMedicationPlan.CurrentMedications.Entries();
			if (o instanceof ItemList) {
				entry.setMedicationStatement(toMedicationStatement((ItemList) o));
			}
			else if (o instanceof Text2) {
				entry.setMedicationStatement(new MedicationStatement());
				entry.getMedicationStatement().setDescription(((Text2) o).getText());
				entry.getMedicationStatement().setComment(((Text2) o).getExtra());
			}
			else if (o instanceof Tag) {
				entry.setText(((Tag) o).getValue());
			}
			result.add(entry);
		}
		return result;
	}

	/**
	 * Map the given {@link ItemList}
	 * 
	 * @param statement the statement to map
	 * @return the {@link MedicationStatement} based on the given EM statement
	 */
	private MedicationStatement toMedicationStatement(@Nonnull ItemList statement) {
		MedicationStatement result = new MedicationStatement();
		result.setDrug(toDrug(statement));
		result.setDosage(toDosage(statement));
		result.setReasonForUse(statement.getReference());
		result.setDescription(statement.getIndex());
		result.setComment(statement.getOwner());
		return result;
	}
	
	/**
	 * Map information found in the given statement to a {@link Dosage}
	 * 
	 * @param statement the statement to read from
	 * @return If there is no dosage information, return null otherwise
	 * the parsed {@link Dosage}
	 */
	private Dosage toDosage(@Nonnull ItemList statement) {
		String morning = statement.getRegion();
		String noon = statement.getStatus();
		String evening = statement.getVersion();
		String night = statement.getNote();
		String singleDose = statement.getDate();
		String freeTextDosage = statement.getDueDate();
		String additional = statement.getTitle();
		if (allNull(morning, noon, evening, night, singleDose, freeTextDosage, additional))
			return null;
		Dosage result = new Dosage();
		if (morning != null && !morning.isEmpty()) {
			result.setMorning(parseDecimal(morning));
			result.setMorningValueText(morning);
		}
		if (noon != null && !noon.isEmpty()) {
			result.setNoon(parseDecimal(noon));
			result.setNoonValueText(noon);
		}
		if (evening != null && !evening.isEmpty()) {
			result.setEvening(parseDecimal(evening));
			result.setEveningValueText(evening);
		}
		if (night != null && !night.isEmpty()) {
			result.setNight(parseDecimal(night));
			result.setNightValueText(night);
		}
		// unit
		if (singleDose != null) {
			result.setSingleDose(planCache.createDoseUnit(singleDose));
		}
		else if (freeTextDosage != null) {
			UnitValue doseUnit = new UnitValue();
			doseUnit.setValueText(freeTextDosage);
			result.setSingleDose(doseUnit);
		}
		result.setDescription(additional);
		return result;
	}
	
	/**
	 * Map information found in the given statement to a {@link com.jalmenex.life.mdm.core.Drug}
	 * 
	 * @param statement the statement to read from
	 * @return the parsed {@link com.jalmenex.life.mdm.core.Drug}, which might be nearly empty if there is no
	 * information about the <b>drug</b> at all. 
	 */
	private com.jalmenex.life.mdm.core.Drug toDrug(@Nonnull ItemList statement) {
		Integer pzn = statement.getOrdinal();
		String drugName = statement.getLabel();
		String dosageForm = statement.getFormat();
		String textualDosageForm = statement.getOrigin();
		List<Item> textualComposition = statement.getItems();
		if (allNull(pzn, drugName, dosageForm, textualDosageForm) && textualComposition.isEmpty())
			return null;
		com.jalmenex.life.mdm.core.Drug result = new com.jalmenex.life.mdm.core.Drug();
		if (dosageForm != null) {
			result.setDosageForm(planCache.createFormCode(dosageForm, null));
		}
		else if (textualDosageForm != null) {
			result.setDosageForm(new CodedEntry());
			result.getDosageForm().setDescription(textualDosageForm);
		}
		if (pzn != null) {
			result.setCode(planCache.createPznCode(pzn.toString(), drugName));
		}
		else if (drugName != null) {
			result.setCode(new CodedEntry());
			result.getCode().setDescription(drugName);
		}
		result.setIngredients(toIngredientsFromText(textualComposition));
		// Consult drug service (one of product code, composition or dosage form is missing)
		if (pzn != null && !offline && 
					(drugName == null || result.getDosageForm() == null || result.getIngredients() == null)) {
			enrichFromDirectory(result);
		}
		return result;
	}
	
	/**
	 * Enrich the information about the given {@link com.jalmenex.life.mdm.core.Drug} instance consulting
	 * the CGM LIFE Drug-Service to fill missing information if any 
	 * 
	 * @param result the drug to beef up
	 */
	private void enrichFromDirectory(@Nonnull com.jalmenex.life.mdm.core.Drug result) {
		// look up the drug by its PZN
		Drug found = drugLookup.findDrug(result.getCode().getCode(), "PZN_Id");
		if (found != null) {
			// describe the found EM element
			if (result.getCode().getCodeText() == null) {
				result.getCode().setCodeText(found.getProduct().getName());
				result.getCode().setDescription(found.getProduct().getName());
			}
			if (result.getDosageForm() != null && found.getDosageFormCode() != null) {
				result.getDosageForm().setDescription(found.getDosageFormCode().getName());
			}
			// add missing information
			if (result.getDosageForm() == null && found.getDosageFormCode() != null && 
							found.getDosageFormCode().getCode() != null) {
				result.setDosageForm(
						planCache.createFormCode(found.getDosageFormCode().getCode(), 
						found.getDosageFormCode().getName()));
			}
			if (result.getIngredients() == null && found.getIngredients() != null) {
				result.setIngredients(toIngredientsFromDirectory(found.getIngredients()));
			}
		}
		else {
			logger.warn("No product with PZN " + result.getCode().getCode() + 
							" found in CGM LIFE Drug directory");
		}
	}
	
	/**
	 * Convert a list of {@link Ingredient}'s to the 'druggy' alternative - which
	 * is a list of {@link com.jalmenex.life.mdm.core.Ingredient}'s
	 * 
	 * @param altIngredients alternative ingredients
	 * @return a new list of {@link com.jalmenex.life.mdm.core.Ingredient}'s
	 */
	private List<com.jalmenex.life.mdm.core.Ingredient> toIngredientsFromDirectory(@Nonnull Collection<Ingredient> altIngredients) {
		if (altIngredients.isEmpty())
			return null;
		List<com.jalmenex.life.mdm.core.Ingredient> result = new ArrayList<com.jalmenex.life.mdm.core.Ingredient>(altIngredients.size());
		for (Ingredient ingredient : altIngredients) {
			// Sofern sein Wert mit "ACTIVE" angegeben ist, wird nur dieser Inhaltsstoff 
			// geparst bzw. übernommen.
			if (ingredient.isActive()) {
				com.jalmenex.life.mdm.core.Ingredient toAdd = new com.jalmenex.life.mdm.core.Ingredient();
				toAdd.setActive(true);
				toAdd.setSubstance(new CodedEntry());
				toAdd.getSubstance().setDescription(ingredient.getSubstance());
				if (ingredient.getSubstanceStrength() != null) {
					toAdd.setSubstanceStrength(new UnitValue());
					toAdd.getSubstanceStrength().setValue(ingredient.getSubstanceStrength().getValue());
					if (ingredient.getSubstanceStrength().getUnit() != null) {
						toAdd.getSubstanceStrength().setUnit(ingredient.getSubstanceStrength().getUnit().getCode());
						toAdd.getSubstanceStrength().setValueText(ingredient.getSubstanceStrength().getValue().toString() + " " + 
										ingredient.getSubstanceStrength().getUnit().getCode());
					}
					if (ingredient.getSubstanceStrength().getTextValue() != null) {
						toAdd.getSubstanceStrength().setValueText(ingredient.getSubstanceStrength().getTextValue());
					}
				}
				result.add(toAdd);
			}
		}
		return result.isEmpty() ? null : result;
	}
	
	/**
	 * Map the textual ingredients of a compound to active ingredients: the
	 * {@link Item#getWord()} property is the substance, the
	 * {@link Item#getScore()} property its textual strength.
	 * 
	 * @param items the textual source of ingredients
	 * @return the parsed list of {@link com.jalmenex.life.mdm.core.Ingredient}'s
	 */
	private List<com.jalmenex.life.mdm.core.Ingredient> toIngredientsFromText(@Nonnull List<Item> items) {
		if (items.isEmpty())
			return null;
		List<com.jalmenex.life.mdm.core.Ingredient> result = new ArrayList<com.jalmenex.life.mdm.core.Ingredient>(
						items.size());
		for (Item ingredient : items) {
			String substance = ingredient.getWord();
			String strength = ingredient.getScore();
			com.jalmenex.life.mdm.core.Ingredient toAdd = new com.jalmenex.life.mdm.core.Ingredient();
			toAdd.setActive(true);
			toAdd.setSubstance(new CodedEntry());
			toAdd.getSubstance().setDescription(substance);
			if (strength != null) {
				toAdd.setSubstanceStrength(new UnitValue());
				toAdd.getSubstanceStrength().setValueText(strength);
			}
			result.add(toAdd);
		}
		return result;
	}

	/**
	 * Build a {@link Author} entity based on the given {@link Header header}
	 * 
	 * @param header
	 *            the author to map
	 * @return the mapped entity
	 */
	private Author toAuthor(@Nonnull Header header) {
		Author result = new Author();
		String name = header.getName();
		String lanr = header.getCode();
		String idf = header.getIdentifier();
		String street = header.getState();
		String zip = header.getZone();
		String city = header.getCategory();
		String phone = header.getPosition();
		String email = header.getExtent();
		// Author identifiers
		if (!allNull(lanr, idf)) {
			result.setIdentifier(new ArrayList<>());
			if (idf != null)
				result.getIdentifier().add(planCache.createIdfIdentifier(idf));
			if (lanr != null)
				result.getIdentifier().add(planCache.createLanrIdentifier(lanr));
		}
		result.setName(name);
		result.setPhoneBusiness(phone);
		result.setEmail(email);
		// Address
		if (!allNull(street, zip, city)) {
			result.setAddress(new Address());
			result.getAddress().setCity(city);
			result.getAddress().setStreet(street);
			result.getAddress().setZip(zip);
		}
		return result;
	}

	/**
	 * Build an {@link Profile} based on the given {@link Person2}
	 * 
	 * @param person
	 *            the owner to map
	 * @return the mapped entity
	 */
	private Profile toProfile(@Nonnull com.jalmenex.life.client.model.Person2 person) {
		Profile p = new Profile();
		p.setFamilyName(person.getFirstName());
		p.setGivenName(person.getGender());
		p.setTitle(person.getTitle());
		p.setMiddleName(person.getZip());
		String birthday = person.getBirthName();
		if (birthday != null && birthday.length() >= 4) {
			// The date is validated strictly by a non-lenient SimpleDateFormat;
			// an invalid date falls back to an estimated date of birth
			birthday = birthday.replaceAll("-", "");
			// right pad birthday with zeros
			birthday = birthday + "0000".substring(0, 8 - birthday.length());
			String pattern = "yyyyMMdd";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setLenient(false);
			try {
				sdf.parse(birthday);
				p.setDateOfBirth(LocalDate.parse(birthday, 
						DateTimeFormat.forPattern(pattern)));
			} catch (ParseException e) {
				logger.debug("Fill estimatedDateOfBirth because the given birthday of patient is not a valid date: {}", person.getBirthName());
				p.setEstimatedDateOfBirth(birthday.substring(0, 4) + "-" + 
									birthday.substring(4, 6) + "-" + birthday.substring(6));
			}
		}
		String insuranceId = person.getInsuranceNumber();
		if (insuranceId != null) {
			p.setIdentifier(new ArrayList<>(1));
			p.getIdentifier().add(planCache.createEgkIdentifier(insuranceId));
		}
		String gender = person.getStreet();
		if (gender != null) {
			CodedEntry sex = new CodedEntry();
			sex.setDescription(gender);
			p.setGender(sex);
		}
		return p;
	}

	/**
	 * Parse the given string to a decimal number, ignoring the original unit.
	 * 
	 * @param value value to parse
	 * @return the parsed number
	 * @throws BadArgumentException to signal the fact that the parsing was impossible
	 */
	static BigDecimal parseDecimal(@Nonnull String value) {
		if (fractionValues.containsKey(value))
			return fractionValues.get(value);
		try {
			int slash = value.indexOf('/');
			if (slash >= 0) {
				return BigDecimal.valueOf(
						(Integer.parseInt(value.substring(0, slash)) / (double) Integer.parseInt(value.substring(slash + 1) ))
					);
			}
			Matcher m = decimalPattern.matcher(value);
			if (m.matches()) {
				String ganze = m.group(1);
				String nachkomma = m.group(4);
				if (nachkomma == null)
					return BigDecimal.valueOf(Long.parseLong(ganze));
				// nachkomma != null
				return BigDecimal.valueOf(Long.parseLong(ganze)).add(BigDecimal.valueOf(Long.parseLong(nachkomma)).divide(
								BigDecimal.valueOf(10).pow(nachkomma.length()) 
									));
			}
		}
		catch (Exception e) {
			throw new BadArgumentException(value + " is not a decimal number: " + e.toString());
		}
		throw new BadArgumentException(value + " is not a decimal number");
	}
	
	/**
	 * Check all given arguments for being {@code null}
	 * 
	 * @param o arbitrary list of objects
	 * @return true if all elements are {@code null} otherwise false
	 */
	private boolean allNull(Object ... o) {
		for (Object obj : o) {
			if (obj != null)
				return false;
		}
		return true;
	}
	
	/**
	 * Checks whether the payload adheres to the definition of a correct
	 * medication plan
	 * 
	 * @param medicationData data to check
	 * @throws BadArgumentException if the plan is invalid
	 */
	private void validatePages(@Nonnull Collection<Document2> medicationData) {
		// minimal and maximal number of pages
		if (medicationData.isEmpty() || medicationData.size() > 3) {
			throw new BadArgumentException("Invalid number of pages. min: 1, max: 3, actual: " + medicationData.size());
		}
		String instanceId = null;
		for (Document2 page : medicationData) {
			// same mp-ids
			if (instanceId == null) {
				instanceId = page.getInverse();
			}
			else if (!instanceId.equals(page.getInverse())) {
				throw new BadArgumentException("MP pages have different instance-IDs");
			}
		}
		// page-numbering
		if (medicationData.size() > 1) { // no check for 1 page
			Integer maxCount = null;
			Set<Integer> currentIndexes = new HashSet<Integer>();
			for (Document2 page : medicationData) {
				if (page.getCount() == null || page.getMaxCount() == null ||
						page.getCount() > page.getMaxCount()
						|| currentIndexes.contains(page.getCount())) {
					throw new BadArgumentException("Invalid page numbering in medication plan");
				}
				currentIndexes.add(page.getCount());
				if (maxCount == null)
					maxCount = page.getMaxCount();
				else if (!maxCount.equals(page.getMaxCount())) {
					throw new BadArgumentException("Invalid page numbering in medication plan");
				}
			}
		}
	}
	
}
