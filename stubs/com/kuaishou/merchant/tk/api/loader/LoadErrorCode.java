// TK runtime loader type: error codes of a failed runtime load.
package com.kuaishou.merchant.tk.api.loader;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({LoadErrorCode.NATIVE_LIB_MISSING, LoadErrorCode.NATIVE_LIB_LOAD_FAILED, LoadErrorCode.ENGINE_UNAVAILABLE,
        LoadErrorCode.LOAD_STATUS_INVALID})
@Retention(RetentionPolicy.SOURCE)
public @interface LoadErrorCode {
    int NATIVE_LIB_MISSING = 1;
    int NATIVE_LIB_LOAD_FAILED = 2;
    int ENGINE_UNAVAILABLE = 3;
    int LOAD_STATUS_INVALID = 6;
}
