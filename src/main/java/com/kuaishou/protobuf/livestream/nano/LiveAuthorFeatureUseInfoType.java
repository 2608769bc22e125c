/*
 * Lists int codes for author feature use types; opening and closing rendering magic face are
 * separate codes, three and four, rather than one code with an on or off value.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveAuthorFeatureUseInfoType {
    public static final int FEATURE_TYPE_MAGIC_FACE = 2;
    public static final int FEATURE_TYPE_MUSIC = 1;
    public static final int FEATURE_TYPE_RENDERING_MAGIC_FACE_CLOSE = 4;
    public static final int FEATURE_TYPE_RENDERING_MAGIC_FACE_OPEN = 3;
    public static final int UNKNOWN_AUTHOR_FEATURE_TYPE = 0;
}
