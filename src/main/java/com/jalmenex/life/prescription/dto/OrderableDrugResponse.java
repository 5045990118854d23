package com.jalmenex.life.prescription.dto;

import com.jalmenex.life.participant.dto.InstitutionConfig;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

import javax.annotation.Nonnull;

/**
 * Orderable Drug response, holding the encrypted orderable drugs and the
 * institution configurations.
 */
public class OrderableDrugResponse implements Serializable {
  /**
   * Serial id.
   */
  private static final long serialVersionUID = -83863976206489937L;

  private Collection<OrderableDrugEncrypted> orderableDrugEncrypteds;

  private Collection<InstitutionConfig> institutionConfigs;

  /**
   * Default constructor.
   */
  public OrderableDrugResponse() {
  } // end of default constructor

  /**
   * Fill constructor.
   *
   * @param p_orderableDrugEncrypteds
   *          the orderable drug encrypted
   * @param p_institutionConfigs
   *          the institution configurations
   */
  public OrderableDrugResponse(@Nonnull final Collection<OrderableDrugEncrypted> p_orderableDrugEncrypteds,
      @Nonnull final Collection<InstitutionConfig> p_institutionConfigs) {
    orderableDrugEncrypteds = p_orderableDrugEncrypteds;
    institutionConfigs = p_institutionConfigs;
  } // end of fill constructor

  /**
   * Get orderableDrugEncrypteds.
   *
   * @return the orderableDrugEncrypteds
   */
  public Collection<OrderableDrugEncrypted> getOrderableDrugEncrypteds() {
    return orderableDrugEncrypteds;
  }

  /**
   * Set orderableDrugEncrypteds.
   *
   * @param p_orderableDrugEncrypteds the orderableDrugEncrypteds to set
   */
  public void setOrderableDrugEncrypteds(final Collection<OrderableDrugEncrypted> p_orderableDrugEncrypteds) {
    orderableDrugEncrypteds = p_orderableDrugEncrypteds;
  }

  /**
   * Get institutionConfigs.
   *
   * @return the institutionConfigs
   */
  public Collection<InstitutionConfig> getInstitutionConfigs() {
    return institutionConfigs;
  }

  /**
   * Set institutionConfigs.
   *
   * @param p_institutionConfigs the institutionConfigs to set
   */
  public void setInstitutionConfigs(final Collection<InstitutionConfig> p_institutionConfigs) {
    institutionConfigs = p_institutionConfigs;
  }

  /**
   * Add orderableDrugEncrypted, creating the collection if needed.
   *
   * @param p_orderableDrugEncrypted the orderable drug to add
   */
  public void addOrderableDrugEncrypted(final OrderableDrugEncrypted p_orderableDrugEncrypted) {
    if (orderableDrugEncrypteds == null) {
      orderableDrugEncrypteds = new HashSet<OrderableDrugEncrypted>();
    }

    orderableDrugEncrypteds.add(p_orderableDrugEncrypted);
  }

  /**
   * Add institutionConfigs, creating the collection if needed.
   *
   * @param p_institutionConfigs the institution configuration to add
   */
  public void addInstitutionConfigs(final InstitutionConfig p_institutionConfigs) {
    if (institutionConfigs == null) {
      institutionConfigs = new HashSet<InstitutionConfig>();
    }

    institutionConfigs.add(p_institutionConfigs);
  }
} // end of class OrderableDrugResponse
