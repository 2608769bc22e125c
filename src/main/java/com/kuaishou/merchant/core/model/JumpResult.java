/*
 * Result codes for a jump to another app, kept with runtime retention unlike the other constant
 * annotations here. Codes 0 and 1 are successes, and 10 and 11 are app-level failures.
 */
package com.kuaishou.merchant.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JumpResult {
    int SUCCESS_KWAI = 0x0;
    int SUCCESS_NEBULA = 0x1;

    int FAIL_APP_NOT_INSTALL = 0x0a;
    int FAIL_APP_UNSUPPORT = 0x0b;

    int FAIL_KWAI_ILLEGAL_ARGUMENT = 0x0c;
    int FAIL_KWAI_NOT_SAME_USER = 0x0d;
    int FAIL_KWAI_USER_CANCEL = 0x0e;
    int FAIL_KWAI_UNKNOWN_USER_STATUS = 0x0f;
    int FAIL_KWAI_OTHER_REASON = 0x10;


    /**
     * Each NEBULA failure equals its KWAI counterpart plus 10; for example, 0x0c (12) maps to 0x16
     * (22).
     */
    int FAIL_NEBULA_ILLEGAL_ARGUMENT = 0x16;
    int FAIL_NEBULA_NOT_SAME_USER = 0x17;
    int FAIL_NEBULA_USER_CANCEL = 0x18;
    int FAIL_NEBULA_UNKNOWN_USER_STATUS = 0x19;
    int FAIL_NEBULA_OTHER_REASON = 0x1a;

}
