/*
 * Source-only annotation naming the status codes 0 to 2: unknown, WAIT_REPLY and replied.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$GroupWhatsUp$Status {
    int UNKNOWN = 0;
    int WAIT_REPLY = 1;
    int REPLIED = 2;
}
