package com.jalmenex.life.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Annotation for marking a method as being an API endpoint and providing some
 * additional information about the endpoint in natural language.
 */
@Target(ElementType.METHOD)
public @interface Description {
    /**
     * Returns a short description of the functionality of the annotated endpoint
     * @return the description of the endpoint
     */
    String value() default "";
}
