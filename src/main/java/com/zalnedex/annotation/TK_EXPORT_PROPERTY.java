package com.zalnedex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Exports a field of a TK-exported class to JS under [value]; [method] names the setter JS
 * writes go through (empty: the field is set directly).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TK_EXPORT_PROPERTY {
    String value() default "";

    String method() default "";
}
