package com.jalmenex.life.common.security.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is a copy of javax.annotation.security.RolesAllowed, but with extensions.
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RolesAllowedInternal {

    public String[] value() default {};
    
    /**
     * any implies that the user need at least one of the roles 
     */
    public boolean any() default false;
    
}
