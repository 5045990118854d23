package com.jalmenex.life.common.security.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * simple annotation to document method as a restricted api
 */
@Target(value = { ElementType.METHOD })
public @interface Restricted {

    String value() default "";
}
