/*
 * Source-only annotation naming the operator role codes 0 to 3: unknown, common, admin and
 * manager.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$InvitationOperator$OperatorRole {
    int UNKNOWN_ROLE = 0;
    int COMMON = 1;
    int ADMIN = 2;
    int MANAGER = 3;
}
