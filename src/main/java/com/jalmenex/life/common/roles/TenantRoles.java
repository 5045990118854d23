package com.jalmenex.life.common.roles;

/** Constants of tenant roles. */
public class TenantRoles {

  private TenantRoles() {}

  /** Role for being a customer user for Analysis. */
  public static final String analysisCustomerUserRole = "analysisCustomerUser";

  /** Role for Tenant Administrator (Administering a Tenant). */
  public static final String tenantAdminRole = "tenantAdmin";

  /** Tenant developer role. */
  public static final String tenantDeveloperRole = "tenantDeveloper";

  /** Tenant support role. */
  public static final String tenantSupportRole = "tenantSupport";

  /** IDA Admin Role. */
  public static final String idaAdminRole = "IDAAdmin";

  /** IDA Admin - Professional Role. */
  public static final String idaAdminProfessionalRole = "IDAAdminProfessional";

  /** Role for an IDAUser. */
  public static final String idaUserRole = "IDAUser";

  /** Role for viewing contract data. */
  public static final String contractViewerRole = "contractViewer";

  /** Role for editing contract data. */
  public static final String contractEditorRole = "contractEditor";

  /** This role enables a user to update the customer details. */
  public static final String customerEditorRole = "customerEditor";

  /** Role for activating accounts. */
  public static final String accountActivatorRole = "accountActivator";

  /** The role for editing inventory data of the tenant. */
  public static final String inventoryTenantEditorRole = "inventoryTenantEditor";

  /** The role to watch inventory data of the tenant. */
  public static final String inventoryTenantWatcherRole = "inventoryTenantWatcher";
}
