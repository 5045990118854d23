/*
 * Models a prescription as a dated list of Entries. Each entry holds a list of
 * PrescribedMedications, and each of those wraps one Medication. The date is a Joda DateTime, so
 * unlike the LocalDate fields elsewhere it fixes an instant together with a zone. All fields start
 * null, and the setters keep the references they are given instead of copying them.
 */
package com.jalmenex.life.mdm.core.prescription;

import com.jalmenex.life.mdm.core.Medication;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

/**
 * An electronic prescription (E-Rezept).
 */
public class ERezept implements Serializable {

  private static final long serialVersionUID = 1519185477L;

  public static final String TYPE_NAME = "/core/prescription/ERezept";

  /**
   * The date of the prescription.
   */
  private DateTime date;

  /**
   * The entries of the prescription.
   */
  private List<Entries> entries;

  public DateTime getDate() {
    return date;
  }

  public void setDate(DateTime date) {
    this.date = date;
  }

  public List<Entries> getEntries() {
    return entries;
  }

  public void setEntries(List<Entries> entries) {
    this.entries = entries;
  }

  /**
   * An entry of the prescription.
   */
  public static class Entries implements Serializable {

    /**
     * Both nested classes are static, so they hold no hidden reference to the enclosing
     * prescription and each has its own serialized form.
     */
    private static final long serialVersionUID = 2940581173L;

    /**
     * The prescribed medications of the entry.
     */
    private List<PrescribedMedications> prescribedMedications;

    public List<PrescribedMedications> getPrescribedMedications() {
      return prescribedMedications;
    }

    public void setPrescribedMedications(List<PrescribedMedications> prescribedMedications) {
      this.prescribedMedications = prescribedMedications;
    }

    /**
     * A prescribed medication.
     */
    public static class PrescribedMedications implements Serializable {

      private static final long serialVersionUID = 1737292045L;

      /**
       * The medication that is prescribed.
       */
      private Medication medications;

      /**
       * Holds exactly one Medication despite the plural name. Two medications mean two
       * PrescribedMedications objects in the list.
       */
      public Medication getMedications() {
        return medications;
      }

      public void setMedications(Medication medications) {
        this.medications = medications;
      }
    }
  }
}
