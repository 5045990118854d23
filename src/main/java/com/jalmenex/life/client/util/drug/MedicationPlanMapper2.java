/*
 * Converts the pages of a parsed medication plan, given as Document2 objects, into a single
 * MedicationPlan model. createPlan first validates the page count, the shared instance ID and the
 * page numbering. It then takes author, patient, clinical parameters, print time, version and
 * language from the first page and joins the sections of all pages into medication groups. Each
 * ItemList child becomes a medication statement with drug, dosage and ingredients, and dose
 * strings become decimals through parseDecimal. When a lookup exists and offline is false, drugs
 * with a pzn value but a missing name, dosage form or ingredients are completed from the drug
 * directory.
 */
package com.jalmenex.life.client.util.drug;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.model.Document2;
import com.jalmenex.life.client.model.Header;
import com.jalmenex.life.client.model.Item;
import com.jalmenex.life.client.model.ItemList;
import com.jalmenex.life.client.model.Measurement2;
import com.jalmenex.life.client.model.Person2;
import com.jalmenex.life.client.model.Section;
import com.jalmenex.life.client.model.Tag;
import com.jalmenex.life.client.model.Text2;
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
import com.jalmenex.life.mdm.core.bmp.MedicationPlan;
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
 * The offline flag can be changed through setOffline and is read on every buildDrug call, so the
 * mode in force when createPlan runs decides whether lookups happen.
 */
public class MedicationPlanMapper2 {

   private static final Logger LOGGER = LoggerFactory.getLogger(MedicationPlanMapper2.class);
   /**
    * Matches the whole dose string only: digits, optionally followed by a comma or dot and more
    * digits. Group 1 holds the integer part and group 4 the fractional digits, so "2,5" gives "2"
    * and "5".
    */
   private static final Pattern NUMBER_PATTERN = Pattern.compile("(\\d+)((\\,|\\.)(\\d+))?");
   /**
    * Read only by parseDecimal and filled once in the static block. Keys are single-character
    * fraction symbols or the placeholders "/" and "-", whose value is null.
    */
   private static final Map<String, BigDecimal> FRACTION_VALUES = new HashMap();

   /**
    * May be null. In that case offline is forced to true, so enrichFromDrugDirectory is never
    * reached.
    */
   private DrugLookup drugLookup;

   /**
    * One factory per mapper. It builds the coded entries, identifiers and unit values used by the
    * build methods.
    */
   private CoreEntryFactory cache;

   /**
    * Stays true whenever drugLookup is null, because both the constructor and setOffline enforce
    * that rule.
    */
   private boolean offline;


   /**
    * Online by default, which takes effect because the delegated constructor obtains a non-null
    * lookup adapter.
    */
   public MedicationPlanMapper2(@Nonnull LifeSdkClient sdk) {
      this(sdk, false);
   }


   public MedicationPlanMapper2(@Nonnull LifeSdkClient sdk, boolean offline) {
      // Resolves the DrugService registered under "Drug" from the SDK's service locator and wraps
      // it in a lookup.
      this(sdk.getServiceLocator().getService("Drug", DrugService.class), offline);
   }


   public MedicationPlanMapper2(@Nonnull final DrugService drugService, boolean offline) {
      // Adapts DrugService to DrugLookup by passing the code and type unchanged to
      // findByProductCode.
      this(new DrugLookup() {
         @Override
         public Drug findDrug(String code, String type) {
            return drugService.findByProductCode(code, type);
         }
      }, offline);
   }


   /**
    * Only if a drug lookup is available, the more extensive mode (offline = false) will have
    * an effect on the mapping. Otherwise the mapping is always done offline and will not include
    * the 'extended ingredients' (Wirkstoffe).
    *
    * @param drugLookup used for checking  the drug by a more extensive mode. Can be null.
    * @param offline only take values from the parsed medication plan and skip the drug lookup
    */
   public MedicationPlanMapper2(@Nullable DrugLookup drugLookup, boolean offline) {
      this.drugLookup = drugLookup;
      // Passing offline = false has no effect without a lookup, so later code can rely on offline
      // being true whenever drugLookup is null.
      this.offline = offline || drugLookup == null;
      cache = new CoreEntryFactory();
   }


   public boolean getOffline() {
      return offline;
   }


   public void setOffline(boolean offline) {
      // Applies the same rule as the constructor, so a mapper without a lookup cannot be switched
      // online.
      this.offline = offline || drugLookup == null;
   }


   /**
    * Expects all pages of a medication plan (1..3). All pages must have the same instance ID,
    * pages and totalpages must be valid.
    *
    * @throws BadArgumentException if validation fails
    */
   @Nonnull
   public MedicationPlan createPlanFromInstanceIds(@Nonnull List<String> instanceIds) {
      // Reads the pages belonging to the given IDs and applies the same validation and mapping as
      // createPlan.
      return createPlan(new MedicationPlanReader().readAll(instanceIds));
   }


   /**
    * Expects all pages of a medication plan (1..3). All pages must have the same instance ID,
    * pages and totalpages must be valid.
    *
    * @throws BadArgumentException if validation fails
    */
   @Nonnull
   public MedicationPlan createPlan(@Nonnull List<Document2> pages) {
      // Runs first, so an empty or inconsistent list fails before any page is read, and the list
      // is known to hold one to three pages.
      validatePages(pages);

      // Takes the first element in list order, whatever its page number. All header data and
      // clinical parameters come from this element only.
      Document2 page1 = pages.iterator().next();
      Person2 patient = page1.getPrimary();
      Header author = page1.getAddress();
      Measurement2 medicalData = page1.getOrder();
      // The print timestamp is read from the header's type field.
      String printedOn = author.getType();
      String instanceId = page1.getUnitCode();
      String version = page1.getValidity();
      String language = page1.getLevel();
      List<Section> whatMedicationList = new ArrayList();
      // Sections of all pages are joined in list order, so medication groups follow the order in
      // which the pages were passed.
      for (Document2 doc2 : pages) {
         whatMedicationList.addAll(doc2.getSections());
      }

      MedicationPlan bmp = new MedicationPlan();
      bmp.setInstanceId(instanceId);
      bmp.setLanguage(language);
      bmp.setVersion(version);

      if (printedOn != null && !printedOn.isEmpty()) {
         // printed on holds either a date only or a date with time
         if (printedOn.length() == 10) {
            bmp.setPrintedOn(new LocalDate(printedOn));
         } else {
            LocalDateTime date = new LocalDateTime(printedOn);
            bmp.setPrintedOn(date.toLocalDate());
            bmp.setPrintTime(date.toLocalTime());
         }
      }
      bmp.setOriginator(buildAuthor(author));
      bmp.setPatient(buildProfile(patient));

      if (medicalData != null) {
         //use measurements of first page only
         bmp.setClinicalParameters(buildClinicalParameters(medicalData));
      }
      bmp.setCurrentMedications(buildCurrentMedications(whatMedicationList));

      return bmp;
   }


   private MedicationPlan.ClinicalParameters buildClinicalParameters(@Nonnull Measurement2 medicalData) {
      BigDecimal weight = medicalData.getWeight();
      Integer height = medicalData.getHeight();
      BigDecimal creatinine = medicalData.getCircumference();
      String allergy = medicalData.getAgentId();
      String breastfeeding = medicalData.getBasis();
      String pregnant = medicalData.getPattern();
      String additional = medicalData.getDepth();

      // Returns null rather than an empty object, so the plan has no clinical parameters when the
      // page holds no measurements.
      if (allNull(weight, height, creatinine, allergy, breastfeeding, pregnant, additional)) {
         return null;
      }

      MedicationPlan.ClinicalParameters result = new MedicationPlan.ClinicalParameters();
      if (weight != null) {
         result.setWeight(cache.createWeight(weight));
      }
      if (height != null) {
         result.setHeight(cache.createHeight(height));
      }
      if (creatinine != null) {
         result.setCreatinine(cache.createCreatinineResult(creatinine));
      }
      if (allergy != null) {
         result.setAllergy(cache.createAllergy(allergy));
      }
      // Only the exact value "1" sets the status. Any other value leaves it unset rather than
      // recording false. The same applies to pregnancy below.
      if (breastfeeding != null && "1".equals(breastfeeding)) {
         result.setBreastfeeding(cache.createBreastfeedingStatus(true));
      }
      if (pregnant != null && "1".equals(pregnant)) {
         result.setPregnant(cache.createPregnancyStatus(true));
      }
      if (additional != null) {
         result.setAdditionalParameters(cache.createFreeText(additional));
      }

      return result;
   }


   private List<MedicationPlan.CurrentMedications> buildCurrentMedications(@Nonnull List<Section> medicatonLists) {
      List<MedicationPlan.CurrentMedications> result = new ArrayList(medicatonLists.size());
      for (Section medicationList : medicatonLists) {
         // One group per section, keeping the section order. The title comes from the section's
         // type field.
         MedicationPlan.CurrentMedications group = new MedicationPlan.CurrentMedications();
         group.setTitle(medicationList.getType());

         if (medicationList.getCode() != null) {
            group.setCode(cache.createSectionCode(medicationList.getCode()));
         }

         group.setEntries(buildMedicationEntries(medicationList.getChildren()));
         result.add(group);
      }
      return result;
   }


   private List<MedicationPlan.CurrentMedications.Entries> buildMedicationEntries(@Nonnull List<Object> medications) {
      List<MedicationPlan.CurrentMedications.Entries> result = new ArrayList(medications.size());
      for (Object entry : medications) {

         MedicationPlan.CurrentMedications.Entries medicationEntry = new MedicationPlan.CurrentMedications.Entries();

         // ItemList children become full medication statements. Text2 children become statements
         // with only a description and a comment. Tag children become plain entry text.
         if (entry instanceof ItemList) {
            medicationEntry.setMedicationStatement(buildMedicationStatement((ItemList) entry));
         } else if (entry instanceof Text2) {
            medicationEntry.setMedicationStatement(new MedicationStatement());
            medicationEntry.getMedicationStatement().setDescription(((Text2) entry).getText());
            medicationEntry.getMedicationStatement().setComment(((Text2) entry).getExtra());
         } else if (entry instanceof Tag) {
            medicationEntry.setText(((Tag) entry).getValue());
         }

         // An entry is added even for a child of any other type, so the result always has exactly
         // one entry per child, possibly empty.
         result.add(medicationEntry);
      }
      return result;
   }


   private MedicationStatement buildMedicationStatement(@Nonnull ItemList medication) {
      MedicationStatement result = new MedicationStatement();
      result.setDrug(buildDrug(medication));
      result.setDosage(buildDosage(medication));
      result.setReasonForUse(medication.getReference());
      result.setDescription(medication.getOwner());
      result.setComment(medication.getIndex());
      return result;
   }


   private Dosage buildDosage(@Nonnull ItemList medication) {
      String morning = medication.getRegion();
      String noon = medication.getStatus();
      String evening = medication.getVersion();
      String night = medication.getNote();
      String singleDose = medication.getDate();
      String singleDoseUnit = medication.getDueDate();
      String description = medication.getTitle();

      // The check looks only for null. Empty strings still produce a Dosage, with the empty time
      // slots skipped below.
      if (allNull(morning, noon, evening, night, singleDose, singleDoseUnit, description)) {
         return null;
      }

      Dosage dosage = new Dosage();
      if (morning != null && !morning.isEmpty()) {
         // Keeps both the parsed number and the raw text. For "/" or "-" parseDecimal returns
         // null, so only the text survives. An unparseable value throws BadArgumentException and
         // aborts the whole plan.
         dosage.setMorning(parseDecimal(morning));
         dosage.setMorningValueText(morning);
      }
      if (noon != null && !noon.isEmpty()) {
         dosage.setNoon(parseDecimal(noon));
         dosage.setNoonValueText(noon);
      }
      if (evening != null && !evening.isEmpty()) {
         dosage.setEvening(parseDecimal(evening));
         dosage.setEveningValueText(evening);
      }
      if (night != null && !night.isEmpty()) {
         dosage.setNight(parseDecimal(night));
         dosage.setNightValueText(night);
      }

      // The single dose takes precedence. The unit text is used on its own only when no single
      // dose is given, and then it is stored as value text without a number.
      if (singleDose != null) {
         dosage.setSingleDose(cache.createDoseUnit(singleDose));
      } else if (singleDoseUnit != null) {
         UnitValue sd = new UnitValue();
         sd.setValueText(singleDoseUnit);
         dosage.setSingleDose(sd);
      }

      dosage.setDescription(description);

      return dosage;
   }


   private com.jalmenex.life.mdm.core.Drug buildDrug(@Nonnull ItemList medication) {
      Integer pzn = medication.getOrdinal();
      String brandName = medication.getLabel();
      String darrformCode = medication.getFormat();
      String dareformText = medication.getOrigin();
      List<Item> ingredients = medication.getItems();

      // Requires a non-null item list. A medication with no drug fields and no ingredients gets no
      // Drug at all.
      if (allNull(pzn, brandName, darrformCode, dareformText) && ingredients.isEmpty()) {
         return null;
      }
      com.jalmenex.life.mdm.core.Drug result = new com.jalmenex.life.mdm.core.Drug();

      // A form code becomes a coded entry built by the factory. Without a code, the free text is
      // kept as the description of an otherwise empty entry.
      if (darrformCode != null) {
         result.setDosageForm(cache.createFormCode(darrformCode, null));
      } else if (dareformText != null) {
         result.setDosageForm(new CodedEntry());
         result.getDosageForm().setDescription(dareformText);
      }

      if (pzn != null) {
         // The pzn number is passed as a string together with the brand name. Without a pzn value,
         // only the brand name is kept as a description.
         result.setCode(cache.createPznCode(pzn.toString(), brandName));
      } else if (brandName != null) {
         result.setCode(new CodedEntry());
         result.getCode().setDescription(brandName);
      }

      // Set to null when the plan lists no ingredients, and the lookup condition below relies on
      // that null.
      result.setIngredients(buildIngredients(ingredients));

      // The lookup needs a pzn value, online mode, and at least one gap. For example, with a pzn
      // value, a brand name and a dosage form but no listed ingredients, the lookup runs to fill
      // in the ingredients.
      if (pzn != null && !offline && (brandName == null || result.getDosageForm() == null || result.getIngredients() == null)) {
         // lookup drug
         enrichFromDrugDirectory(result);
      }

      return result;
   }


   private void enrichFromDrugDirectory(@Nonnull com.jalmenex.life.mdm.core.Drug medical) {

      // complete by a look-up
      Drug directoryDrug = drugLookup.findDrug(medical.getCode().getCode(), "PZN_Id");
      if (directoryDrug != null) {
         // The product name fills both code text and description, but only when the parsed code
         // carries no code text.
         if (medical.getCode().getCodeText() == null) {
            medical.getCode().setCodeText(directoryDrug.getProduct().getName());
            medical.getCode().setDescription(directoryDrug.getProduct().getName());
         }
         // An existing dosage form keeps its code, and only its description is replaced by the
         // directory's form name.
         if (medical.getDosageForm() != null && directoryDrug.getDosageFormCode() != null) {
            medical.getDosageForm().setDescription(directoryDrug.getDosageFormCode().getName());
         }
         // A form is created from the directory only when the plan had none and the directory form
         // has a code.
         if (medical.getDosageForm() == null && directoryDrug.getDosageFormCode() != null && directoryDrug.getDosageFormCode().getCode() != null) {
            medical.setDosageForm(cache.createFormCode(directoryDrug.getDosageFormCode().getCode(), directoryDrug.getDosageFormCode().getName()));
         }
         // Ingredients from the plan are never replaced. Directory ingredients are used only when
         // the plan listed none.
         if (medical.getIngredients() == null && directoryDrug.getIngredients() != null) {
            medical.setIngredients(convertDrugIngredients(directoryDrug.getIngredients()));
         }
      } else {
         // The drug is left exactly as parsed from the plan, and only a warning is logged.
         LOGGER.warn("No product with PZN " + medical.getCode().getCode() + " found in Acme Health Drug directory");
      }
   }


   private List<com.jalmenex.life.mdm.core.Ingredient> convertDrugIngredients(@Nonnull Collection<Ingredient> ingredients) {
      // Returns null for an empty input and also when no ingredient is active, which matches the
      // null used by buildIngredients.
      if (ingredients.isEmpty()) {
         return null;
      }
      List<com.jalmenex.life.mdm.core.Ingredient> res = new ArrayList<>(ingredients.size());
      for (Ingredient ingredient : ingredients) {
         // Inactive ingredients are dropped, so every converted ingredient is marked active.
         if (ingredient.isActive()) {
            com.jalmenex.life.mdm.core.Ingredient medicalIngredient = new com.jalmenex.life.mdm.core.Ingredient();
            medicalIngredient.setActive(true);
            medicalIngredient.setSubstance(new CodedEntry());
            medicalIngredient.getSubstance().setDescription(ingredient.getSubstance());
            if (ingredient.getSubstanceStrength() != null) {
               medicalIngredient.setSubstanceStrength(new UnitValue());
               medicalIngredient.getSubstanceStrength().setValue(ingredient.getSubstanceStrength().getValue());
               if (ingredient.getSubstanceStrength().getUnit() != null) {
                  medicalIngredient.getSubstanceStrength().setUnit(ingredient.getSubstanceStrength().getUnit().getCode());
                  // The value text is the value and the unit code joined by a space, for example
                  // 500 and "mg" giving "500 mg".
                  medicalIngredient.getSubstanceStrength().setValueText(ingredient.getSubstanceStrength().getValue().toString() + " " + ingredient.getSubstanceStrength().getUnit().getCode());
               }
               // A text value from the directory replaces the value text built above, while the
               // numeric value and unit stay in place.
               if (ingredient.getSubstanceStrength().getTextValue() != null) {
                  medicalIngredient.getSubstanceStrength().setValueText(ingredient.getSubstanceStrength().getTextValue());
               }
            }
            res.add(medicalIngredient);
         }
      }
      if (res.isEmpty()) {
         return null;
      }
      return res;
   }


   private List<com.jalmenex.life.mdm.core.Ingredient> buildIngredients(@Nonnull List<Item> ingredientsFromMedicationPlan) {
      // Null instead of an empty list, so buildDrug can tell that no ingredients were listed.
      if (ingredientsFromMedicationPlan.isEmpty()) {
         return null;
      }

      List<com.jalmenex.life.mdm.core.Ingredient> ingredients = new ArrayList(ingredientsFromMedicationPlan.size());
      for (Item ingredient : ingredientsFromMedicationPlan) {
         String substance = ingredient.getWord();
         String strentgth = ingredient.getScore();
         com.jalmenex.life.mdm.core.Ingredient mdmIngredient = new com.jalmenex.life.mdm.core.Ingredient();
         // Every ingredient from the plan is taken as active, since the plan data carries no flag
         // for this.
         mdmIngredient.setActive(true);
         mdmIngredient.setSubstance(new CodedEntry());
         mdmIngredient.getSubstance().setDescription(substance);
         // Strength is kept only as raw text. Unlike the directory path, no numeric value or unit
         // is filled in.
         if (strentgth != null) {
            mdmIngredient.setSubstanceStrength(new UnitValue());
            mdmIngredient.getSubstanceStrength().setValueText(strentgth);
         }

         ingredients.add(mdmIngredient);
      }
      return ingredients;
   }


   private Author buildAuthor(@Nonnull Header header) {
      Author result = new Author();

      String name = header.getName();
      String bsnr = header.getIdentifier();
      String lanr = header.getCode();

      String street = header.getState();
      String zipCode = header.getZone();
      String city = header.getCategory();

      String phone = header.getPosition();
      String email = header.getExtent();

      // The identifier list is created only when at least one identifier exists. The lanr
      // identifier is added before the bsnr one.
      if (!allNull(bsnr, lanr)) {
         result.setIdentifier(new ArrayList());
         if (lanr != null) {
            result.getIdentifier().add(cache.createLanrIdentifier(lanr));
         }
         if (bsnr != null) {
            result.getIdentifier().add(cache.createIdfIdentifier(bsnr));
         }
      }

      // Name, phone and email are copied even when null. The address is built only when at least
      // one of its parts is present.
      result.setName(name);

      result.setPhoneBusiness(phone);
      result.setEmail(email);

      if (!allNull(street, zipCode, city)) {
         Address address = new Address();
         address.setCity(city);
         address.setStreet(street);
         address.setZip(zipCode);
         result.setAddress(address);
      }
      return result;
   }


   private Profile buildProfile(@Nonnull Person2 patient) {
      Profile result = new Profile();
      result.setFamilyName(patient.getFirstName());
      result.setGivenName(patient.getGender());
      result.setTitle(patient.getTitle());
      result.setMiddleName(patient.getZip());

      String dob = patient.getBirthName();
      // Values shorter than four characters are ignored. Dashes are removed and the rest is padded
      // with zeros to eight digits, so a year-only "yyyy" becomes "yyyy0000".
      if (dob != null && dob.length() >= 4) {
         dob = dob.replaceAll("-", "");
         dob = dob + "0000".substring(0, 8 - dob.length());
         String pattern = "yyyyMMdd";
         SimpleDateFormat df = new SimpleDateFormat(pattern);
         // Strict parsing rejects month or day 00, which separates complete dates from partial
         // ones.
         df.setLenient(Boolean.FALSE);

         try {
            df.parse(dob);
            result.setDateOfBirth(LocalDate.parse(dob, DateTimeFormat.forPattern(pattern)));
         } catch (ParseException e) {
            // not a valid date: keep it as estimated date of birth
            LOGGER.debug("Fill estimatedDateOfBirth because the given birthday of patient is not a valid date: {}", patient.getBirthName());
            // A partial date is stored as text in the form yyyy-MM-dd with its zero parts, so a
            // year-only value becomes "yyyy-00-00".
            result.setEstimatedDateOfBirth(dob.substring(0, 4) + "-" + dob.substring(4, 6) + "-" + dob.substring(6));
         }
      }
      String kvnr = patient.getInsuranceNumber();
      // The insurance number becomes the profile's only identifier.
      if (kvnr != null) {
         result.setIdentifier(new ArrayList(1));
         result.getIdentifier().add(cache.createEgkIdentifier(kvnr));
      }

      String gender = patient.getStreet();
      // Gender is kept as a free-text description with no code.
      if (gender != null) {
         CodedEntry genderCode = new CodedEntry();
         genderCode.setDescription(gender);
         result.setGender(genderCode);
      }

      return result;
   }


   /**
    * may not be 0. may not be > 3.
    * all pages must have the same instance ID; with more than one page each page needs a unique
    * page number <= total pages, total pages != null and the same on all pages
    */
   private void validatePages(@Nonnull Collection<Document2> pages) {
      // Zero pages or more than three fail before any ID is compared.
      if (pages.isEmpty() || pages.size() > 3) {
         throw new BadArgumentException("Invalid number of pages. min: 1, max: 3, actual: " + pages.size());
      }
      String medicationPlanId = null;
      for (Document2 page : pages) {
         // The first non-null ID becomes the reference. Every later page must equal it, and a
         // later null ID also fails.
         if (medicationPlanId == null) {
            medicationPlanId = page.getUnitCode();
         } else if (!medicationPlanId.equals(page.getUnitCode())) {
            throw new BadArgumentException("MP pages have different instance-IDs");
         }
      }

      // A single page needs no numbering, so its count and maximum may be null.
      if (pages.size() > 1) {
         Integer pageTotal = null;
         Set<Integer> sedPages = new HashSet();
         for (Document2 page : pages) {
            // Each page needs a count and a maximum, a count no higher than the maximum, and a
            // count not seen before. For example, counts 1 and 1 of maximum 2 fail as duplicates.
            if (page.getCount() == null || page.getMaxCount() == null || page.getCount() > page.getMaxCount() || sedPages.contains(page.getCount())) {
               throw new BadArgumentException("Invalid page numbering in medication plan");
            }
            sedPages.add(page.getCount());
            // The first page's total becomes the reference that every other page must match.
            if (pageTotal == null) {
               pageTotal = page.getMaxCount();
            } else if (!pageTotal.equals(page.getMaxCount())) {
               throw new BadArgumentException("Invalid page numbering in medication plan");
            }
         }
      }
   }


   /**
    * Only null counts as absent. Empty strings make the result false.
    */
   private boolean allNull(Object... obj) {
      for (Object i : obj) {
         if (i != null) {
            return false;
         }
      }
      return true;
   }


   static BigDecimal parseDecimal(@Nonnull String value) {
      // Fraction symbols map directly to their values. "/" and "-" are present with a null value,
      // so null is returned for them without parsing.
      if (FRACTION_VALUES.containsKey(value)) {
         return FRACTION_VALUES.get(value);
      }
      try {
         int slashIndex;
         // Splits at the first '/', char code 47, into an integer numerator and denominator
         // divided as doubles. For example, "1/2" gives 0.5 and "1/3" gives 0.3333333333333333. A
         // zero denominator yields Infinity, which BigDecimal.valueOf rejects, ending in
         // BadArgumentException.
         if ((slashIndex = value.indexOf(47)) >= 0) {
            return BigDecimal.valueOf((double) Integer.parseInt(value.substring(0, slashIndex)) / Integer.parseInt(value.substring(slashIndex + 1)));
         }

         // With no slash, the whole string must match the pattern. For example, "1,25" gives group
         // 1 "1" and group 4 "25", so the result is 1 + 25/100 = 1.25.
         Matcher m = NUMBER_PATTERN.matcher(value);
         if (m.matches()) {
            String g1 = m.group(1);
            String g3 = m.group(4);
            if (g3 == null) {
               return BigDecimal.valueOf(Long.parseLong(g1));
            }
            // Dividing by a power of ten always terminates, so this exact divide cannot throw for
            // a non-terminating result.
            return BigDecimal.valueOf(Long.parseLong(g1)).add(
                  BigDecimal.valueOf(Long.parseLong(g3)).divide(BigDecimal.valueOf(10L).pow(g3.length())));
         }
      } catch (Exception e) {
         // Any failure, such as digits overflowing a long or a non-integer part around the slash,
         // is wrapped in BadArgumentException along with the input.
         throw new BadArgumentException(value + " is not a decimal number: " + e.toString());
      }
      // Reached when the pattern does not match, for example for "1.5 mg", "-1" or an empty
      // string.
      throw new BadArgumentException(value + " is not a decimal number");
   }


   static {
      // These two entries make parseDecimal return null, so dosage slots holding only these
      // characters keep their text but get no numeric value.
      FRACTION_VALUES.put("/", null);
      FRACTION_VALUES.put("-", null);
      FRACTION_VALUES.put("" + '\u00bc', BigDecimal.valueOf(0.25D));
      FRACTION_VALUES.put("" + '\u00bd', BigDecimal.valueOf(0.5D));
      FRACTION_VALUES.put("" + '\u00be', BigDecimal.valueOf(0.75D));
      FRACTION_VALUES.put("" + '\u215b', BigDecimal.valueOf(0.125D));
      FRACTION_VALUES.put("" + '\u2153', BigDecimal.valueOf(0.3333333333333333D));
      FRACTION_VALUES.put("" + '\u2154', BigDecimal.valueOf(0.6666666666666666D));
   }
}
