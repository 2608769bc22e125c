/*
 * Source-only int annotation for H5 widget expansion types; the compiler drops the annotation, and
 * 0 marks the unknown value.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveAdminMessages$LiveH5Widget$ExpansionType {
    public static final int EXPANSION_TYPE_UNKNOWN = 0;
    public static final int FULL_SCREEN = 1;
    public static final int HALF_SCREEN = 2;
}
