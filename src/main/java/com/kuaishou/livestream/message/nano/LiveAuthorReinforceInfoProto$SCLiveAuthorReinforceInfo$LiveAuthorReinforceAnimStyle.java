/*
 * Source-only int annotation for the reinforce animation style, where 0 is unknown and 1 is the
 * only named style.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveAuthorReinforceInfoProto$SCLiveAuthorReinforceInfo$LiveAuthorReinforceAnimStyle {
    public static final int SLIDE_WITH_SHIMMER = 1;
    public static final int UNKNOWN = 0;
}
