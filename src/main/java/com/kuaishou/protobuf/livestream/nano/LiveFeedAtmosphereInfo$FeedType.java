/*
 * Defines feed type codes; COMMENT, at one, is the sole code beside zero for unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFeedAtmosphereInfo$FeedType {
    public static final int COMMENT = 1;
    public static final int UNKNOWN_FEED_TYPE = 0;
}
