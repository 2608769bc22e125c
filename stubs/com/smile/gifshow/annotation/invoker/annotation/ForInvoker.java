// Build-time code-injection marker (outside code): the build plugin fills the marked method with calls registered under methodId.
package com.smile.gifshow.annotation.invoker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method whose body the build fills with the invocations registered under {@link #methodId}. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface ForInvoker {
    String methodId();
}
