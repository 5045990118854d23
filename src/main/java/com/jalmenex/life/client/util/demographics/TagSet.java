/*
 * Holds a set of tag strings, storing and returning the caller's set itself.
 */
package com.jalmenex.life.client.util.demographics;

import java.util.Set;

public class TagSet {

  private Set<String> tags;

  public Set<String> getTags() {
    return this.tags;
  }

  public void setTags(Set<String> value) {
    this.tags = value;
  }


}
