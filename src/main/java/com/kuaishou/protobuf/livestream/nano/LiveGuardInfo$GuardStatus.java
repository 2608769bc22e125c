/*
 * Guard status codes: one means empty, two means exist, and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveGuardInfo$GuardStatus {
    public static final int EMPTY = 1;
    public static final int EXIST = 2;
    public static final int UNKNOWN_STATUS = 0;
}
