/*
 * Source-only annotation naming the card type codes 0 to 2, with zero meaning unknown.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ChatPetCard$Type {
    int UNKNOWN_TYPE = 0;
    int INVITE = 1;
    int ACHIEVE = 2;
}
