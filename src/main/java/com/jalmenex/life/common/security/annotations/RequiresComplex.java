/*
 * Declares a runtime-retained annotation for classes and methods that carries a single string
 * rather than an array.
 */
package com.jalmenex.life.common.security.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RequiresComplex {

    // This has no default, so every use must supply the string.
    public String value();
    
}
