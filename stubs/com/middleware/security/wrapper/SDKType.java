// Device security SDK (outside code): which SDK a wrap call is made for.
package com.middleware.security.wrapper;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SDKType.DEFAULT})
@Retention(RetentionPolicy.SOURCE)
public @interface SDKType {
    int DEFAULT = 0;
}
