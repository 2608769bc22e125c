/*
 * Codes for the anchor's push stream type: one for CDN, two for MCU, and zero when unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LiveAnchorQosInfoSyncMessage$LiveAnchorPushStreamType {
    public static final int CDN = 1;
    public static final int MCU = 2;
    public static final int UNKNOWN = 0;
}
