/*
 * Source-only annotation naming the status codes 0 to 4; nothing here limits an int to these
 * values.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ChatImprintContractCard$Status {
    int UNKNOWN = 0;
    int WAITING = 1;
    int SIGNED = 2;
    int EXPIRED = 3;
    int REFUSED = 4;
}
