// Stand-in for the presenter framework's @Inject marker: a field the presenter fills from its bound objects.
package com.smile.gifshow.annotation.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {

    /** The tag to look the value up by; empty means by the field's type. */
    String value() default "";
}
