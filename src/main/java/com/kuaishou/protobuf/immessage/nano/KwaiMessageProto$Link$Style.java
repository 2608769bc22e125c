/*
 * Source-only annotation naming the link style codes: 0 default, 1 blur.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$Link$Style {
    int DEFAULT = 0;
    int BLUR = 1;
}
