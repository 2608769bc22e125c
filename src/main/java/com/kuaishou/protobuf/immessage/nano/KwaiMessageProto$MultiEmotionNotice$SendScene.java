/*
 * Source-only annotation naming the send scene codes 0 to 3, with 0 unknown and 1 to 3 covering
 * follow or group cases.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$MultiEmotionNotice$SendScene {
    int UNKNOWN = 0;
    int BECOME_MUTUAL_FOLLOW = 1;
    int BECOME_ONE_WAY_FOLLOW = 2;
    int JOIN_GROUP_GUIDE = 3;
}
