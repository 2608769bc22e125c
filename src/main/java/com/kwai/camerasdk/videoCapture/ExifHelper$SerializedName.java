/*
 * Runtime-retained annotation that gives a field or method an external name, plus optional
 * alternate names.
 */
package com.kwai.camerasdk.videoCapture;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ExifHelper$SerializedName {
    // Extra names besides value(); empty unless listed.
    String[] alternate() default {};

    String value();
}
