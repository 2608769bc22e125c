/*
 * Marks a page-timing point by scene, stage, invocation type, placement and argument strings.
 * CLASS retention keeps it out of runtime reflection.
 */
package kuaishou.perf.page.impl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PageMonitor {

    String sceneName() default "";

    String stageName() default "";

    int invokeType() default 0;

    boolean beforeMethod() default true;

    String staticArgs() default "";

    String dynArgs() default "";

}
