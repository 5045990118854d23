/*
 * Forms a tree node that holds its own id, its parent's id and its child nodes, and isRoot decides
 * rootness from the two ids alone.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.util.Collection;

public class LinkedMDO implements Serializable {

  private static final long serialVersionUID = -3288805643309795386L;

  private String parentId;
  private String id;
  private Collection<LinkedMDO> children;

  public String getParentId() {
    return parentId;
  }

  public void setParentId(final String parentId) {
    this.parentId = parentId;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public Collection<LinkedMDO> getChildren() {
    return children;
  }

  public void setChildren(final Collection<LinkedMDO> children) {
    this.children = children;
  }

  /**
   * Returns true when both ids are null or when parentId equals id. For example, parentId a with
   * id a is true, while an empty parentId, or a null parentId with id b, is false.
   */
  public boolean isRoot() {
    if (parentId != null && parentId.isEmpty()) {
      return false;
    }
    if (parentId == null && id != null) {
      return false;
    }
    if (parentId == null) {
      return true;
    }
    return parentId.equals(id);
  }
}
