package com.jalmenex.life.client.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PropertyAccessors {

  private PropertyAccessors() {
  }

  /**
   * Checks whether the method is a getter other than getClass.
   *
   * @param getter the method
   * @return true if it is a getter
   */
  public static boolean isGetter(@Nonnull final Method getter) {
    final String getterName = getter.getName();
    return getterName.startsWith("get") && !"getClass".equalsIgnoreCase(getterName);
  }

  /**
   * Returns the getter of the named property.
   *
   * @param name property name
   * @param type declaring type
   * @return the getter
   * @throws NoSuchMethodException if there is no such getter
   */
  public static Method getGetter(@Nonnull final String name, @Nonnull final Class<?> type)
      throws NoSuchMethodException {
    return type
        .getMethod("get" + name.substring(0, 1).toUpperCase() + name.substring(1));
  }

  /**
   * Returns the setter matching the getter.
   *
   * @param getter the getter
   * @param type declaring type
   * @return the setter
   * @throws NoSuchMethodException if there is no such setter
   */
  public static Method getSetter(@Nonnull final Method getter, @Nonnull final Class<?> type)
      throws NoSuchMethodException {
    return type
        .getMethod('s' + getter.getName().substring(1), getter.getReturnType());
  }

  /**
   * Returns the setter of the named property.
   *
   * @param name property name
   * @param type declaring type
   * @param returnType parameter type of the setter
   * @return the setter
   * @throws NoSuchMethodException if there is no such setter
   */
  public static Method getSetter(@Nonnull final String name, @Nonnull final Class<?> type,
      @Nonnull final Class<?> returnType)
      throws NoSuchMethodException {
    return type
        .getMethod("set" + name.substring(0, 1).toUpperCase() + name.substring(1), returnType);
  }

  /**
   * Checks whether the accessor or its field carries the annotation.
   *
   * @param accessor the accessor
   * @param annotation the annotation type
   * @return true if the annotation is present
   * @throws NoSuchFieldException if the field does not exist
   */
  public static boolean hasAnnotation(@Nonnull Method accessor,
      @Nonnull Class<? extends Annotation> annotation) throws NoSuchFieldException {
    final String fieldName = getFieldName(accessor);
    return accessor.getAnnotation(annotation) != null || accessor.getDeclaringClass()
        .getDeclaredField(fieldName).getAnnotation(annotation) != null;
  }

  /**
   * Returns the annotation from the accessor, or else from its field.
   *
   * @param accessor the accessor
   * @param annotation the annotation type
   * @return the annotation or null
   * @throws NoSuchFieldException if the field does not exist
   */
  @Nullable
  public static <A extends Annotation> A getAnnotation(@Nonnull Method accessor,
      @Nonnull Class<A> annotation) throws NoSuchFieldException {
    final String fieldName = getFieldName(accessor);
    return accessor.getAnnotation(annotation) != null ? accessor.getAnnotation(annotation)
        : accessor.getDeclaringClass().getDeclaredField(fieldName).getAnnotation(annotation);
  }

  /**
   * Derives the field name from the accessor name.
   *
   * @param accessor the accessor
   * @return the field name
   */
  @Nonnull
  public static String getFieldName(@Nonnull Method accessor) {
    return accessor.getName().substring(3, 4).toLowerCase() + accessor.getName().substring(4);
  }

}
