package com.jalmenex.life.mdm.core;

import org.joda.time.LocalDate;

public class Operation
  extends Procedure
{

  private static final long serialVersionUID = 2700333008L;
  public final static String TYPE_NAME = "/core/Operation";
  private String complications;
  private String number;
  private LocalDate operationDate;
  private String side;
  private String transectionSutureTime;

  /**
   * @return The complications
   */
  public String getComplications() {
    return complications;
  }

  /**
   * @param complications The complications
   */
  public void setComplications(String complications) {
    this.complications = complications;
  }

  /**
   * @return The number
   */
  public String getNumber() {
    return number;
  }

  /**
   * @param number The number
   */
  public void setNumber(String number) {
    this.number = number;
  }

  /**
   * @return The operationDate
   */
  public LocalDate getOperationDate() {
    return operationDate;
  }

  /**
   * @param operationDate The operationDate
   */
  public void setOperationDate(LocalDate operationDate) {
    this.operationDate = operationDate;
  }

  /**
   * @return The side
   */
  public String getSide() {
    return side;
  }

  /**
   * @param side The side
   */
  public void setSide(String side) {
    this.side = side;
  }

  /**
   * @return The transectionSutureTime
   */
  public String getTransectionSutureTime() {
    return transectionSutureTime;
  }

  /**
   * @param transectionSutureTime The transectionSutureTime
   */
  public void setTransectionSutureTime(String transectionSutureTime) {
    this.transectionSutureTime = transectionSutureTime;
  }

}
