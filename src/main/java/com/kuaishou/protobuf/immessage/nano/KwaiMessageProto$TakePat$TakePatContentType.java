/*
 * Source-only annotation naming the TakePat content type codes 0 to 6, with 0 unknown; nothing
 * limits an int to this range.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface KwaiMessageProto$TakePat$TakePatContentType {
    int UNKNOWN = 0;
    int LOCAL_IMAGE = 1;
    int MOOD = 2;
    int PROFILE_UPDATE = 3;
    int INTIMATE_MILESTONE = 4;
    int ONLINE_DEVICE = 5;
    int CUSTOM_TAKE_PAT_TITLE = 6;
}
