package com.jalmenex.life.client.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that assigns an alias to a field or method
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ValueAlias {
    /**
     * Constant for default value
     */
    String DEFAULT = "default";

    /**
     * Alias of the annotated value
     *
     * @return The alias of the value
     */
    String value() default DEFAULT;
}
