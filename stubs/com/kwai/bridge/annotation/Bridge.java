// JS-bridge annotation of the app framework (outside code): names a method that web/JS code may call.
package com.kwai.bridge.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Exposes a method to the JS bridge under {@link #value} (the method name when empty). */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Bridge {
    String value() default "";

    /** Call the method on the main thread. */
    boolean forceMainThread() default false;

    /** When set, the return value is wrapped as {returnKey: value} in the result. */
    String returnKey() default "";
}
