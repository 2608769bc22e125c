/*
 * Source-only annotation naming the single status codes: 0 unknown, 1 inviting, 2 accepted.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface KwaiMessageProto$IntimateGroupInviteCard$SingleStatus {
    int UNKNOWN_STATUS = 0;
    int INVITING = 1;
    int ACCEPTED = 2;
}
