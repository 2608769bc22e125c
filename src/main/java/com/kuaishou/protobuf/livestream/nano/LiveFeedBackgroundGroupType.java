/*
 * Names background group codes; COMMENT shares the value one with the feed type COMMENT code, and
 * zero means unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFeedBackgroundGroupType {
    public static final int COMMENT = 1;
    public static final int SF2022_SPRING_FESTIVAL_COMMENT = 2;
    public static final int UNKNOWN_BACKGROUND_GROUP_TYPE = 0;
}
