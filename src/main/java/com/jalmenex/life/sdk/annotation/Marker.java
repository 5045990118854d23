/*
 * Annotation kept at runtime, so reflection can find it on methods and types; it has no members
 * and only marks.
 */
package com.jalmenex.life.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime marker for methods and types.
 */
@Documented
@Target({
        ElementType.METHOD,
        ElementType.TYPE
})
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker
{

}
