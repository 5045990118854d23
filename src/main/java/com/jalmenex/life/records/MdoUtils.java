/*
 * Static helpers for records: normalizing type names, fetching the current user's classification
 * key, and checking whether a list of objects includes any type from one of three registry groups.
 */
package com.jalmenex.life.records;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.util.DocumentTypeRegistry;
import com.jalmenex.life.common.exceptions.BadStateException;

import java.security.GeneralSecurityException;
import java.util.List;

import javax.annotation.Nonnull;

public class MdoUtils {

  /**
   * Lowercases each type and adds a core. prefix when it has no dot, so "Allergy" becomes
   * "core.allergy" and "Ext.Foo" becomes "ext.foo". A null array yields null.
   */
  public static String[] normalizeTypes(String... types) {
    if(types == null) {
      return null;
    }

    String[] normTypes = new String[types.length];
    for(int i = 0; i < types.length; i++) {
      normTypes[i] = types[i].toLowerCase();
      if(normTypes[i].indexOf('.') < 0) {
        normTypes[i] = "core." + normTypes[i];
      }
    }

    return normTypes;
  }

  public static byte[] classificationKey(LifeSdkClient client) {
    try {

      // A security failure becomes an unchecked state error, without the original exception
      // attached.
      return client.getOrCreateClassificationKey(client.getSession().getUserId());
    } catch (GeneralSecurityException e) {

      throw new BadStateException("Could not calculate ClassificationKey for current user.");
    }
  }

  /**
   * Each of these three checks returns true at the first object whose type is in its registry
   * group, and false for an empty list.
   */
  public static boolean containsGroupOneType(@Nonnull List<MDO> mdos) {
    for(MDO mdo: mdos) {
      if(DocumentTypeRegistry.getCoreTypeNames().contains(mdo.getType())) {
        return true;
      }
    }
    return false;
  }

  public static boolean containsGroupTwoType(@Nonnull List<MDO> mdos) {
    for(MDO mdo: mdos) {
      if(DocumentTypeRegistry.getIncapacityTypes().contains(mdo.getType())) {
        return true;
      }
    }
    return false;
  }

  public static boolean containsGroupThreeType(@Nonnull List<MDO> mdos) {
    for(MDO mdo: mdos) {
      if(DocumentTypeRegistry.getERezeptTypes().contains(mdo.getType())) {
        return true;
      }
    }
    return false;
  }
}
