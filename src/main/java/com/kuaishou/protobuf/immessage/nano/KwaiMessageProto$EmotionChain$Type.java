/*
 * Source-only annotation naming the chain type codes: 0 unknown, 1 normal, 2 hidden.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$EmotionChain$Type {
    int UNKNOWN = 0;
    int NORMAL = 1;
    int HIDDEN = 2;
}
