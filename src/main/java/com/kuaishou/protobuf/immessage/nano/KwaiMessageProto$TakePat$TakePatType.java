/*
 * Source-only annotation naming the TakePat type codes: 0 default, 1 reply pat.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface KwaiMessageProto$TakePat$TakePatType {
    int DEFAULT = 0;
    int REPLY_PAT = 1;
}
