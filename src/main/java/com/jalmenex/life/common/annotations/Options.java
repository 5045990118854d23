package com.jalmenex.life.common.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that indicates whether a function/type has options and if they are enabled.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Options {
    /**
     * Array of options
     *
     * @return options as string array
     */
    String[] values() default {};

    /**
     * Flag whether options are enabled or not
     *
     * @return options enabled
     */
    boolean enabled() default false;
}
