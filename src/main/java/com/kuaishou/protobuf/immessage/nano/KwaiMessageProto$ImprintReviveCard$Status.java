/*
 * Source-only annotation naming the status codes 0 to 3: unknown, unused, used and expired.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ImprintReviveCard$Status {
    int UNKNOWN = 0;
    int UNUSED = 1;
    int USED = 2;
    int EXPIRED = 3;
}
