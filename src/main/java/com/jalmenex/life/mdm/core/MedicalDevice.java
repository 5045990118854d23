package com.jalmenex.life.mdm.core;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * MedicalDevice.
 */
public class MedicalDevice implements Serializable {

  private static final long serialVersionUID = 3399668272L;

  public static final String TYPE_NAME = "/core/MedicalDevice";

  /**
   * The kind of device (biomedical device type).
   */
  private CodedEntry kindOfDevice;

  /**
   * The manufacturer of the device.
   */
  private String manufacturer;

  /**
   * The model of the device.
   */
  private String model;

  /**
   * Describes the main material from which the device is made.
   */
  private String material;

  /**
   * The serial number of the device.
   */
  private String serialNumber;

  /**
   * The specific part number of this device.
   */
  private String partNumber;

  /**
   * The devices hardware revision.
   */
  private String hardwareRevision;

  /**
   * The name of the devices firmware or software.
   */
  private String softwareName;

  /**
   * The revision of the devices firmware or software.
   */
  private String softwareRevision;

  /**
   * The revision of the devices communication protocol.
   */
  private String protocolRevision;

  /**
   * The date for the next maintenance.
   */
  private DateTime nextMaintenance;

  /**
   * The IMAYLA coded entry of the body part to which the device applies.
   */
  private CodedEntry bodyPart;

  /**
   * The last time of implantation.
   */
  private DateTime implantationDate;

  /**
   * The last time of explantation.
   */
  private DateTime dateOfExplantation;

  /**
   * Comments to the entry, including everything that cannot be otherwise expressed in the entry.
   */
  private String comment;

  public CodedEntry getKindOfDevice() {
    return kindOfDevice;
  }

  public void setKindOfDevice(CodedEntry kindOfDevice) {
    this.kindOfDevice = kindOfDevice;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getMaterial() {
    return material;
  }

  public void setMaterial(String material) {
    this.material = material;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public String getPartNumber() {
    return partNumber;
  }

  public void setPartNumber(String partNumber) {
    this.partNumber = partNumber;
  }

  public String getHardwareRevision() {
    return hardwareRevision;
  }

  public void setHardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
  }

  public String getSoftwareName() {
    return softwareName;
  }

  public void setSoftwareName(String softwareName) {
    this.softwareName = softwareName;
  }

  public String getSoftwareRevision() {
    return softwareRevision;
  }

  public void setSoftwareRevision(String softwareRevision) {
    this.softwareRevision = softwareRevision;
  }

  public String getProtocolRevision() {
    return protocolRevision;
  }

  public void setProtocolRevision(String protocolRevision) {
    this.protocolRevision = protocolRevision;
  }

  public DateTime getNextMaintenance() {
    return nextMaintenance;
  }

  public void setNextMaintenance(DateTime nextMaintenance) {
    this.nextMaintenance = nextMaintenance;
  }

  public CodedEntry getBodyPart() {
    return bodyPart;
  }

  public void setBodyPart(CodedEntry bodyPart) {
    this.bodyPart = bodyPart;
  }

  public DateTime getImplantationDate() {
    return implantationDate;
  }

  public void setImplantationDate(DateTime implantationDate) {
    this.implantationDate = implantationDate;
  }

  public DateTime getDateOfExplantation() {
    return dateOfExplantation;
  }

  public void setDateOfExplantation(DateTime dateOfExplantation) {
    this.dateOfExplantation = dateOfExplantation;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
}
