/*
 * Holds, inside a wrapper interface, the int codes for rich-text comment font families, from zero
 * for unknown up to three for level.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveCommentRichText {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FontFamily {
        public static final int FONT_FAMILY_DEFAULT = 1;
        public static final int FONT_FAMILY_LEVEL = 3;
        public static final int FONT_FAMILY_MEDIUM = 2;
        public static final int FONT_FAMILY_UNKNOWN = 0;
    }
}
