/*
 * Source-only annotation naming the SayHiTag codes: 0 unknown, 1 self introduction.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ZtTextMsgExtraInfo$SayHiTag {
    int UNKNOWN = 0;
    int SELF_INTRODUCTION = 1;
}
