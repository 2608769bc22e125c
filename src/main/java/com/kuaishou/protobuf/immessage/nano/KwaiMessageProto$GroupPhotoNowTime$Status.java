/*
 * Source-only annotation naming the status codes 0 to 3, in the order unknown, unread, read,
 * replied.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$GroupPhotoNowTime$Status {
    int UNKNOWN = 0;
    int UNREAD = 1;
    int READ = 2;
    int REPLIED = 3;
}
