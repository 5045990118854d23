package com.jalmenex.life.mdm.core;

/**
 * A laboratory report in the form of a document or PDF is written by a biomedical technician or an
 * automated analyzer. This final document is given to the physician who ordered the test, or the
 * patient directly.
 */
public class LaboratoryReport extends DiagnosticReport {

  private static final long serialVersionUID = 1060703294L;

  public static final String TYPE_NAME = "/core/LaboratoryReport";
}
