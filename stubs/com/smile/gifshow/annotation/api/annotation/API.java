// Stand-in for the annotation library's @API marker: documents how public a member is.
package com.smile.gifshow.annotation.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface API {

    APIAccessLevel level() default APIAccessLevel.PUBLIC;
}
