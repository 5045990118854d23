package com.jalmenex.life.client.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * General utility methods to handle collections and arrays.
 */
public final class CollectionUtils {

  /**
   * Default private constructor for utility class.
   */
  private CollectionUtils() {
  }

  /**
   * Replaces a null list by an empty one.
   * 
   * @param collection the collection for null check
   * @return the same collection if it is not null, otherwise an empty collection
   */
  public static <T> Collection<T> orEmpty(Collection<T> collection) {
    return collection == null ? new ArrayList<T>() : collection;
  }

  /**
   * Checks whether a collection is null or does not contain any item.
   * 
   * @param collection the collection to check
   * @return {@code true} if the collection is null or empty
   */
  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  /**
   * Check that a collection is not null and does contain at least one item.
   * 
   * @param collection the collection to check
   * @return {@code true} if the collection is not null and contains at least one element
   */
  public static boolean isNotEmpty(Collection<?> collection) {
    return !isEmpty(collection);
  }

  /**
   * Creates a fixed sized array that contains the given elements.
   * 
   * @param values the values to put into array
   * @return the values array
   */
  @SuppressWarnings("unchecked")
  public static <T> T[] arrayOf(T... values) {
    return values;
  }

  /**
   * Checks that at least one element of the first collection is also contained in the second collection.
   * 
   * @param one the first collection to check
   * @param two the second collection to compare the first collection with
   * @return {@code true} if the first collection contains at least one item that is also in the second collection
   */
  public static boolean containsAny(Collection<?> one, Collection<?> two) {
    if (isNotEmpty(one) && isNotEmpty(two)) {
      for (Object val : one) {
        if (two.contains(val)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Creates a collection containing only the intersection of the given collection.
   * 
   * @param one the first collection to check
   * @param two the second collection to compare the first collection with
   * @return the intersection of both (containing only common elements)
   */
  public static <T> Collection<T> intersect(Collection<T> one, Collection<T> two) {
    Collection<T> result = new ArrayList<>();
    if (isNotEmpty(one) && isNotEmpty(two)) {
      for (T val : one) {
        if (two.contains(val))
          result.add(val);
      }
    }
    return result;
  }
}
