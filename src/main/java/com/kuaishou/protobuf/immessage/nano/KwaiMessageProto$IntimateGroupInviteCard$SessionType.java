/*
 * Source-only annotation naming the session type codes: 0 unknown, 1 single, 2 group.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface KwaiMessageProto$IntimateGroupInviteCard$SessionType {
    int UNKNOWN_SESSION_TYPE = 0;
    int SINGLE = 1;
    int GROUP = 2;
}
