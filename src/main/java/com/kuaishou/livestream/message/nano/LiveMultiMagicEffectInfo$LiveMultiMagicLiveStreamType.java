/*
 * Gives the int codes for the live stream type of a multi magic effect: 0 is unknown, 1 is COMMON
 * and 2 is WISH_LIVE_STREAM.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveMultiMagicEffectInfo$LiveMultiMagicLiveStreamType {
    public static final int COMMON = 1;
    public static final int UNKNOWN_STREAM_TYPE = 0;
    public static final int WISH_LIVE_STREAM = 2;
}
