/*
 * Source-only annotation naming the link type codes: 0 unknown, 1 activity.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$Link$Type {
    int UNKNOWN = 0;
    int ACTIVITY = 1;
}
