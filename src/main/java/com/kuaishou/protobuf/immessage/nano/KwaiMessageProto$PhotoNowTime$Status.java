/*
 * Source-only annotation naming the status codes 0 to 3, the same values as GroupPhotoNowTime's
 * Status.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$PhotoNowTime$Status {
    int UNKNOWN = 0;
    int UNREAD = 1;
    int READ = 2;
    int REPLIED = 3;
}
