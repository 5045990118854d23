package com.jalmenex.life.common.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that indicates labels for value
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Labels {
    /**
     * Array containing all labels
     *
     * @return array of labels
     */
    String[] values() default {};

    String[] value() default {};
}
