// Stand-in for the injection annotation library: marks a field or method that provides a named object.
package com.smile.gifshow.annotation.provider.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Provider {
    /** The name the object is provided under; empty means by type. */
    String[] value() default {};

    boolean doAdditionalFetch() default false;
}
