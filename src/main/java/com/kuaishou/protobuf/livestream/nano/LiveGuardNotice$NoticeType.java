/*
 * Guard notice codes for expired, covered, fail and success, numbered one to four in that order,
 * with zero unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveGuardNotice$NoticeType {
    public static final int COVERED = 2;
    public static final int EXPIRED = 1;
    public static final int FAIL = 3;
    public static final int SUCCESS = 4;
    public static final int UNKNOWN_TYPE = 0;
}
