package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The Dosage Schema specifies a sequence of dosage to be given to the patient.
 */
public class DosageSchema implements Serializable {

  private static final long serialVersionUID = 4264234031L;

  public static final String TYPE_NAME = "/core/DosageSchema";

  /**
   * Number giving the repetitions of the dosage schema.
   * <p>
   * Dosage sequence repetitions >= 1.
   */
  private BigDecimal repetitions;

  /**
   * If repetitions equals 1, the permanent flag indicates whether the schema must be repeated
   * endlessly.
   */
  private Boolean permanent;

  /**
   * The Schema defines a sequence of different dosage to be given.
   */
  private List<Schema> schema;

  public BigDecimal getRepetitions() {
    return repetitions;
  }

  public void setRepetitions(BigDecimal repetitions) {
    this.repetitions = repetitions;
  }

  public Boolean getPermanent() {
    return permanent;
  }

  public void setPermanent(Boolean permanent) {
    this.permanent = permanent;
  }

  /**
   * The schema specifies the dosage sequence by giving the number of this dosage in the sequence,
   * the repetitions for this dosage in the sequence and the detailed dosage information.
   */
  public static class Schema implements Serializable {

    private static final long serialVersionUID = 2156623968L;

    /**
     * The sequence of dosage giving the order of the different dosage.
     */
    private BigDecimal dosageSequence;

    /**
     * The repetitions for this dosage in the sequence.
     * <p>
     * Dosage sequence repetitions >= 1.
     */
    private BigDecimal dosageSequenceRepetitions;

    /**
     * Information about dosage such as duration and dose for the time being.
     */
    private Dosage dosage;

    public BigDecimal getDosageSequence() {
      return dosageSequence;
    }

    public void setDosageSequence(BigDecimal dosageSequence) {
      this.dosageSequence = dosageSequence;
    }

    public BigDecimal getDosageSequenceRepetitions() {
      return dosageSequenceRepetitions;
    }

    public void setDosageSequenceRepetitions(BigDecimal dosageSequenceRepetitions) {
      this.dosageSequenceRepetitions = dosageSequenceRepetitions;
    }

    public Dosage getDosage() {
      return dosage;
    }

    public void setDosage(Dosage dosage) {
      this.dosage = dosage;
    }
  }

  public List<Schema> getSchema() {
    return schema;
  }

  public void setSchema(List<Schema> schema) {
    this.schema = schema;
  }
}
