/*
 * Source-only annotation naming the TakePat subtype codes 0 to 4; 0 is CLAP, a real value rather
 * than unknown.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface KwaiMessageProto$TakePat$TakePatSubType {
    int CLAP = 0;
    int FINGER_HEART = 1;
    int FLOWER = 2;
    int LAUD_THANKS = 3;
    int INVITE_CHANGE_TOGETHER = 4;
}
