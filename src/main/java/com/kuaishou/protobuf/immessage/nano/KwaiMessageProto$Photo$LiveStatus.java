/*
 * Source-only annotation naming the live status codes; unlike most sets here, 0 is a real state,
 * OPENING, not unknown.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$Photo$LiveStatus {
    int OPENING = 0;
    int CLOSED = 1;
}
