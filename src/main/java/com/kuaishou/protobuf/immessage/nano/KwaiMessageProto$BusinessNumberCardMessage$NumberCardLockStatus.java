/*
 * Source-only annotation holding the int lock status codes 0 to 2, which are implicitly public
 * static final.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$BusinessNumberCardMessage$NumberCardLockStatus {
    int UNKNOWN = 0;
    int LOCK = 1;
    int UNLOCK = 2;
}
