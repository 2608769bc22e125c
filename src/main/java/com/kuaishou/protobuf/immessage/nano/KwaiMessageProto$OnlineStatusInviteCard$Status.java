/*
 * Source-only annotation naming the status codes 0 to 3: unknown, waiting, accepted and fail.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$OnlineStatusInviteCard$Status {
    int UNKNOWN = 0;
    int WAITING = 1;
    int ACCEPTED = 2;
    int FAIL = 3;
}
