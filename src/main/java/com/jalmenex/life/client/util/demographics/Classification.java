/*
 * Mutable holder for one entry of a code system: a display name, a code, and collections of
 * synonyms and alternatives, all null until set.
 */
package com.jalmenex.life.client.util.demographics;

import java.util.Collection;

public class Classification {

  private String displayName;
  private String code;
  private Collection<String> synonyms;
  private Collection<String> alternatives;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public Collection<String> getSynonyms() {
    return synonyms;
  }

  /**
   * Keeps the given collection itself, so later changes by the caller show through the getter.
   */
  public void setSynonyms(Collection<String> synonyms) {
    this.synonyms = synonyms;
  }

  public Collection<String> getAlternatives() {
    return alternatives;
  }

  public void setAlternatives(Collection<String> alternatives) {
    this.alternatives = alternatives;
  }
}
