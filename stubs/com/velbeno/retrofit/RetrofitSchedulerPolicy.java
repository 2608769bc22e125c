// Stand-in for the network library's per-method annotation choosing the result scheduler.
package com.velbeno.retrofit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RetrofitSchedulerPolicy {
    SchedulerPolicy policy() default SchedulerPolicy.MAIN_SCHEDULER;
}
