package com.jalmenex.life.client.util;

import com.jalmenex.life.security.dto.TwoFactorAuthSetting;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Describes the current two factor authentication state.
 */
public class TwoFactorAuthState implements Serializable {
  private static final long serialVersionUID = -8909973111236242335L;

  private DateTime verifiedAt;
  private TwoFactorAuthSetting setting;
  private boolean enabled = false;
  private boolean required;
  private DateTime expiresAt;
  private boolean locked;

  /**
   * Gets the timestamp this setting has been last verified at.
   *
   * @return the timestamp the setting has been last authenticated at
   */
  public DateTime getVerifiedAt() {
    return verifiedAt;
  }

  /**
   * Sets the timestamp this setting has been verified the last time at.
   *
   * @param verifiedAt the last verification at
   */
  public void setVerifiedAt(DateTime verifiedAt) {
    this.verifiedAt = verifiedAt;
  }

  /**
   * Gets the currently active two factor authentication setting.
   *
   * @return the current setting for two factor authentication
   */
  public TwoFactorAuthSetting getSetting() {
    return setting;
  }

  /**
   * Sets the currently active two factor authentication setting.
   *
   * @param setting the setting to activate
   */
  public void setSetting(TwoFactorAuthSetting setting) {
    this.setting = setting;
  }

  /**
   * Returns {@code true} when two factor authentication is enabled.
   *
   * @return {@code true} when two factor authentication has been enabled
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Controls if two factor authentication is enabled.
   *
   * @param enabled {@code true} when two factor authentication is enabled
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Returns {@code true} when two factor authentication is required.
   *
   * @return {@code true} when two factor authentication is required
   */
  public boolean isRequired() {
    return required;
  }

  /**
   * Controls if two factor authentication is required.
   *
   * @param required {@code true} when two factor authentication is required
   */
  public void setRequired(boolean required) {
    this.required = required;
  }

  /**
   * Gets the timestamp the current verification expires at.
   *
   * @return the timestamp the last verification expires at
   */
  public DateTime getExpiresAt() {
    return expiresAt;
  }

  /**
   * Sets the timestamp the current verification expires at.
   *
   * @param expiresAt the timestamp the last verification expires at
   */
  public void setExpiresAt(DateTime expiresAt) {
    this.expiresAt = expiresAt;
  }

  /**
   * Returns {@code true} if two factor authentication is locked.
   *
   * @return {@code true} if two factor authentication is locked
   */
  public boolean isLocked() {
    return locked;
  }

  /**
   * Controls if two factor authentication is locked.
   *
   * @param locked {@code true} if two factor authentication is locked
   */
  public void setLocked(boolean locked) {
    this.locked = locked;
  }
}
