package com.zalnedex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Exports a native class to the TK (JS) runtime under [value]; [globalObject] exposes one shared
 * instance instead of one per JS object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TK_EXPORT_CLASS {
    String value() default "";

    boolean globalObject() default false;
}
