/*
 * Models a medication plan as a tree of serializable beans. The plan holds header data (instance
 * id, format version, language, print date and print time), an Author, a patient Profile, one
 * ClinicalParameters block and a list of CurrentMedications sections. Each section carries a
 * title, a CodedEntry and a list of Entries, and each entry holds a MedicationStatement and a text
 * field. Every field starts null, and every setter stores the reference it is given. Lists and
 * nested objects are therefore shared with the caller, not copied.
 */
package com.jalmenex.life.mdm.core.bmp;

import com.jalmenex.life.mdm.core.Allergy;
import com.jalmenex.life.mdm.core.Author;
import com.jalmenex.life.mdm.core.BreastfeedingStatus;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.FreeText;
import com.jalmenex.life.mdm.core.MedicationStatement;
import com.jalmenex.life.mdm.core.PregnancyStatus;
import com.jalmenex.life.mdm.core.biometrics.Height;
import com.jalmenex.life.mdm.core.biometrics.Weight;
import com.jalmenex.life.mdm.core.lab.Result;
import com.jalmenex.life.mdm.core.personal.Profile;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * A medication plan (Bundeseinheitlicher Medikationsplan).
 */
public class MedicationPlan implements Serializable {

  /**
   * If this id changes, plans serialized under the old value no longer deserialize and fail with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1019811903L;

  /**
   * Static, so it is not part of the serialized state. It is also a compile-time String constant,
   * so classes that read it get the value inlined and must be recompiled if it changes.
   */
  public static final String TYPE_NAME = "/core/bmp/MedicationPlan";

  /**
   * The instance id of the plan, shared by all its pages.
   */
  private String instanceId;

  /**
   * The version of the plan format.
   */
  private String version;

  /**
   * The language of the plan.
   */
  private String language;

  /**
   * The date the plan was printed on.
   */
  private LocalDate printedOn;

  /**
   * The time the plan was printed at.
   */
  private LocalTime printTime;

  /**
   * The author of the plan.
   */
  private Author originator;

  /**
   * The patient the plan is for.
   */
  private Profile patient;

  /**
   * The clinical parameters of the patient.
   */
  private ClinicalParameters clinicalParameters;

  /**
   * The medications, grouped by section.
   */
  private List<CurrentMedications> currentMedications;

  public String getInstanceId() {
    return instanceId;
  }

  public void setInstanceId(String instanceId) {
    this.instanceId = instanceId;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * The date and the time are kept apart as Joda LocalDate and LocalTime with no zone. Either can
   * be null on its own, and turning them into an instant needs a zone from somewhere else.
   */
  public LocalDate getPrintedOn() {
    return printedOn;
  }

  public void setPrintedOn(LocalDate printedOn) {
    this.printedOn = printedOn;
  }

  public LocalTime getPrintTime() {
    return printTime;
  }

  public void setPrintTime(LocalTime printTime) {
    this.printTime = printTime;
  }

  public Author getOriginator() {
    return originator;
  }

  public void setOriginator(Author originator) {
    this.originator = originator;
  }

  public Profile getPatient() {
    return patient;
  }

  public void setPatient(Profile patient) {
    this.patient = patient;
  }

  /**
   * Returns the live object, so a change made through it alters this plan.
   */
  public ClinicalParameters getClinicalParameters() {
    return clinicalParameters;
  }

  public void setClinicalParameters(ClinicalParameters clinicalParameters) {
    this.clinicalParameters = clinicalParameters;
  }

  /**
   * Returns the stored list itself. Null means no list was set, which differs from an empty list
   * with zero sections.
   */
  public List<CurrentMedications> getCurrentMedications() {
    return currentMedications;
  }

  /**
   * Sections keep the order of the list passed in, because the reference is stored unchanged.
   */
  public void setCurrentMedications(List<CurrentMedications> currentMedications) {
    this.currentMedications = currentMedications;
  }

  /**
   * The clinical parameters (Gesundheitsdaten) of the patient.
   */
  public static class ClinicalParameters implements Serializable {

    /**
     * Each nested class is static, so it holds no hidden reference to an enclosing plan and can be
     * built and serialized alone. Its own id keeps its stream form apart from the outer class.
     */
    private static final long serialVersionUID = 1521587898L;

    private Weight weight;

    private Height height;

    /**
     * Creatinine is held as a general lab Result, not as a type of its own.
     */
    private Result creatinine;

    /**
     * Only one Allergy object fits here, so several allergies have to be expressed inside that
     * object.
     */
    private Allergy allergy;

    private BreastfeedingStatus breastfeeding;

    /**
     * There are three distinct states: no PregnancyStatus object, an object whose Boolean value is
     * null, or an object holding true or false.
     */
    private PregnancyStatus pregnant;

    /**
     * Further parameters as a FreeText, whose text may itself be null.
     */
    private FreeText additionalParameters;

    public Weight getWeight() {
      return weight;
    }

    public void setWeight(Weight weight) {
      this.weight = weight;
    }

    public Height getHeight() {
      return height;
    }

    public void setHeight(Height height) {
      this.height = height;
    }

    public Result getCreatinine() {
      return creatinine;
    }

    public void setCreatinine(Result creatinine) {
      this.creatinine = creatinine;
    }

    public Allergy getAllergy() {
      return allergy;
    }

    public void setAllergy(Allergy allergy) {
      this.allergy = allergy;
    }

    public BreastfeedingStatus getBreastfeeding() {
      return breastfeeding;
    }

    public void setBreastfeeding(BreastfeedingStatus breastfeeding) {
      this.breastfeeding = breastfeeding;
    }

    public PregnancyStatus getPregnant() {
      return pregnant;
    }

    public void setPregnant(PregnancyStatus pregnant) {
      this.pregnant = pregnant;
    }

    public FreeText getAdditionalParameters() {
      return additionalParameters;
    }

    public void setAdditionalParameters(FreeText additionalParameters) {
      this.additionalParameters = additionalParameters;
    }
  }

  /**
   * A section of the plan with its medication entries.
   */
  public static class CurrentMedications implements Serializable {

    private static final long serialVersionUID = 3192706562L;

    private String title;

    /**
     * The code and the title are independent, so either one can be set without the other.
     */
    private CodedEntry code;

    /**
     * Entries keep the order of the list given to setEntries.
     */
    private List<Entries> entries;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public CodedEntry getCode() {
      return code;
    }

    public void setCode(CodedEntry code) {
      this.code = code;
    }

    public List<Entries> getEntries() {
      return entries;
    }

    public void setEntries(List<Entries> entries) {
      this.entries = entries;
    }

    /**
     * An entry of a section: a medication statement or a text.
     */
    public static class Entries implements Serializable {

      private static final long serialVersionUID = 2108450290L;

      /**
       * The class sets no rule between this and text: either, both or neither may be set, so a
       * reader has to null-check each one.
       */
      private MedicationStatement medicationStatement;

      private String text;

      public MedicationStatement getMedicationStatement() {
        return medicationStatement;
      }

      public void setMedicationStatement(MedicationStatement medicationStatement) {
        this.medicationStatement = medicationStatement;
      }

      public String getText() {
        return text;
      }

      public void setText(String text) {
        this.text = text;
      }
    }
  }
}
