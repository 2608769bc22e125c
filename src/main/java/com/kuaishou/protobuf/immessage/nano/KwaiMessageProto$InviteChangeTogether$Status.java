/*
 * Source-only annotation naming the status codes 0 to 2: unknown, waiting and accepted.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$InviteChangeTogether$Status {
    int UNKNOWN_STATUS = 0;
    int WAITING = 1;
    int ACCEPTED = 2;
}
