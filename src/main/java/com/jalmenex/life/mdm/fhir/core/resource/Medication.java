/*
 * Holds the data of a medication as plain mutable properties over DomainResource. Each property is
 * a private field with a getter that returns it as stored and a setter that replaces it, with no
 * checks or defaults, so an unset property reads as null. The nested Status enum converts between
 * its constants and hyphenated strings through Jackson: value() supplies the string that is
 * written, and fromValue maps a string that is read back to a constant. Primitive-valued
 * properties such as status, isBrand and isOverTheCounter each have a separate Element companion
 * under an underscore name, stored independently.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationIngredient;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationPackage;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import java.util.List;

public class Medication extends DomainResource
{
  private static final long serialVersionUID = 2972744203l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/Medication";
  
  public CodeableConcept getCode()
  {
    return this.code;
  }
  
  public void setCode(CodeableConcept value)
  {
    this.code = value;
  }
  private CodeableConcept code;
  /**
   * status is enum.
   */
  public Medication.Status getStatus()
  {
    return this.status;
  }
  
  /**
   * status is enum.
   */
  public void setStatus(Medication.Status value)
  {
    this.status = value;
  }
  /**
   * Null when unset; setStatus stores any constant or null without checking it.
   */
  private Medication.Status status;
  /**
   * status is enum.
   */
  public Element get_status()
  {
    return this._status;
  }
  
  /**
   * status is enum.
   */
  public void set_status(Element value)
  {
    this._status = value;
  }
  /**
   * Kept apart from status: setting either one never changes the other, so the two can disagree or
   * be set alone.
   */
  private Element _status;
  /**
   * True if a brand
   */
  public Boolean getIsBrand()
  {
    return this.isBrand;
  }
  
  /**
   * True if a brand
   */
  public void setIsBrand(Boolean value)
  {
    this.isBrand = value;
  }
  /**
   * A boxed Boolean, so null means the value is not stated and is distinct from false; the same
   * holds for isOverTheCounter.
   */
  private Boolean isBrand;
  /**
   * True if a brand
   */
  public Element get_isBrand()
  {
    return this._isBrand;
  }
  
  /**
   * True if a brand
   */
  public void set_isBrand(Element value)
  {
    this._isBrand = value;
  }
  private Element _isBrand;
  /**
   * True if medication does not require a prescription
   */
  public Boolean getIsOverTheCounter()
  {
    return this.isOverTheCounter;
  }
  
  /**
   * True if medication does not require a prescription
   */
  public void setIsOverTheCounter(Boolean value)
  {
    this.isOverTheCounter = value;
  }
  private Boolean isOverTheCounter;
  /**
   * True if medication does not require a prescription
   */
  public Element get_isOverTheCounter()
  {
    return this._isOverTheCounter;
  }
  
  /**
   * True if medication does not require a prescription
   */
  public void set_isOverTheCounter(Element value)
  {
    this._isOverTheCounter = value;
  }
  private Element _isOverTheCounter;
  /**
   * Manufacturer of the item
   */
  public Reference getManufacturer()
  {
    return this.manufacturer;
  }
  
  /**
   * Manufacturer of the item
   */
  public void setManufacturer(Reference value)
  {
    this.manufacturer = value;
  }
  private Reference manufacturer;
  public CodeableConcept getForm()
  {
    return this.form;
  }
  
  public void setForm(CodeableConcept value)
  {
    this.form = value;
  }
  private CodeableConcept form;
  /**
   * Active or inactive ingredient
   */
  public List<MedicationIngredient> getIngredient()
  {
    return this.ingredient;
  }
  
  /**
   * Active or inactive ingredient
   */
  public void setIngredient(List<MedicationIngredient> value)
  {
    this.ingredient = value;
  }
  /**
   * The getter returns this stored list itself, not a copy, so adding to or removing from it
   * changes this object; it stays null until a list is set, and the same holds for image.
   */
  private List<MedicationIngredient> ingredient;
  /**
   * Details about packaged medications
   */
  public MedicationPackage getThePackage()
  {
    return this.thePackage;
  }
  
  /**
   * Details about packaged medications
   */
  public void setThePackage(MedicationPackage value)
  {
    this.thePackage = value;
  }
  private MedicationPackage thePackage;
  /**
   * Images of the medication
   */
  public List<Attachment> getImage()
  {
    return this.image;
  }
  
  /**
   * Images of the medication
   */
  public void setImage(List<Attachment> value)
  {
    this.image = value;
  }
  private List<Attachment> image;
  
  /**
   * status is enum.
   */
  public static enum Status
  {
    VALUE_ACTIVE("active"),
    VALUE_INACTIVE("inactive"),
    VALUE_ENTERED_IN_ERROR("entered-in-error");
    private final String value;
    
    private Status(String value)
    {
      this.value = value;
    }
    
    /**
     * Jackson writes a constant as this string, so VALUE_ENTERED_IN_ERROR appears as
     * entered-in-error rather than as the Java constant name.
     */
    @JsonValue
    public String value()
    {
      return value;
    }
    
    @JsonCreator
    public static Medication.Status fromValue(String value)
    {
      // Scans the three constants in declaration order and returns the first whose string equals
      // the input; since no two strings are alike, the order does not change the result.
      for(Medication.Status type: Status.values())
      {
        if(type.value().equals(value))
        {
          return type;
        }
      }
      // Matching is exact and case-sensitive: inactive yields VALUE_INACTIVE, while Inactive or
      // null fails every comparison and reaches this throw, null giving the message Unknown enum
      // constant null.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }
}
