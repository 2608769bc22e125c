/*
 * Source-only annotation naming the attitude type codes 0 to 8; 0 is unknown, and each thanks and
 * reply pair takes neighbouring numbers.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ShowAttitude$Type {
    int UNKNOWN = 0;
    int THANKS_CALL = 1;
    int REPLY_CALL = 2;
    int THANKS_BLESS = 3;
    int REPLY_BLESS = 4;
    int COMMON_REPLY = 5;
    int THANKS_SET_INTIMATE = 6;
    int REPLY_SET_INTIMATE = 7;
    int REPLY_INVITE_CALL = 8;
}
