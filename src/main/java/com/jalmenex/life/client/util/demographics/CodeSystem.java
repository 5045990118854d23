/*
 * Names a code system and holds its Classification entries; the entries collection is stored and
 * returned as the same reference.
 */
package com.jalmenex.life.client.util.demographics;

import java.util.Collection;

public class CodeSystem {

  private String name;

  private Collection<Classification> entries;

  public Collection<Classification> getEntries() {
    return this.entries;
  }

  public void setEntries(Collection<Classification> entries) {
    this.entries = entries;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
