/*
 * Source-only annotation naming the status codes 0 to 3; here 0 is called DEFAULT rather than
 * unknown.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$IntimateRelationInvite$Status {
    int DEFAULT = 0;
    int INVITED = 1;
    int ALLOWED = 2;
    int EXPIRED = 3;
}
