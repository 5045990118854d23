package com.jalmenex.life.common.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that indicates keywords for value
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Keywords {
    /**
     * Array containing all keywords
     *
     * @return array of keywords
     */
    String[] values() default {};

    String[] value() default {};
}
