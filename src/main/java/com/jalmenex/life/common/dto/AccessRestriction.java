package com.jalmenex.life.common.dto;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that restricts the access to a service type/method
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AccessRestriction {
    /**
     * @return false if the type/method is not accessible via REST
     */
    boolean rest() default true;

    /**
     * @return true if the type/method is protected against data scraping
     */
    boolean dataScrapingProtected() default false;
}
