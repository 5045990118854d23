/*
 * Serializable receipt that adds take rights and a map from messaging use case to template on top
 * of what VersionedObject holds; both are stored exactly as given.
 */
package com.jalmenex.life.medicaldata.dto;

import com.jalmenex.life.common.dto.VersionedObject;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.Template;

import java.util.Collection;
import java.util.Map;

/**
 * Receipt of a created or updated MDO.
 */
public class MdoReceipt extends VersionedObject {

  private static final long serialVersionUID = 7708685719323733458L;

  private Collection<AccessRight> takeRights;
  /**
   * Keyed by use case, so each use case holds at most one template; putting a second template
   * under the same use case replaces the first.
   */
  private Map<MessagingTemplateUseCase, Template> templates;

  public Collection<AccessRight> getTakeRights() {
    return takeRights;
  }

  public void setTakeRights(final Collection<AccessRight> takeRights) {
    this.takeRights = takeRights;
  }

  public Map<MessagingTemplateUseCase, Template> getTemplates() {
    return templates;
  }

  public void setTemplates(final Map<MessagingTemplateUseCase, Template> templates) {
    this.templates = templates;
  }
}
