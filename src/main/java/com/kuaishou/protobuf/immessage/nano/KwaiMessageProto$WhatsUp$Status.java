/*
 * Source-only annotation naming the status codes 0 to 2, the same values as GroupWhatsUp's Status.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$WhatsUp$Status {
    int UNKNOWN = 0;
    int WAIT_REPLY = 1;
    int REPLIED = 2;
}
