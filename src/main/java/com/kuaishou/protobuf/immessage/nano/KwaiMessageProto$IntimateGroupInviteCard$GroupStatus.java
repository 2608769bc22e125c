/*
 * Source-only annotation naming the group status codes 0 to 3, from unknown through inviting and
 * accepted to all accepted.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$IntimateGroupInviteCard$GroupStatus {
    int UNKNOWN_GROUP_STATUS = 0;
    int GROUP_INVITING = 1;
    int GROUP_ACCEPTED = 2;
    int ALL_ACCEPTED = 3;
}
