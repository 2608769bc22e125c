// Stand-in for the annotation library's marker of generated code; names the processor that made it.
package com.smile.gifshow.annotation.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KwaiAptGenerated {

    String value() default "";
}
