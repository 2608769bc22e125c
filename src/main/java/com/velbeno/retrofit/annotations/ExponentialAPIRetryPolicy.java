package com.velbeno.retrofit.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API call whose failures are retried with exponential back-off: up to maxRetries
 * times, waiting initialDelayMs, then twice as long each time.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExponentialAPIRetryPolicy {
    int maxRetries() default 3;

    long initialDelayMs() default 1000L;
}
