/*
 * Source-only annotation naming the send scene codes 0 to 4; these compile-time int constants are
 * inlined wherever they are used.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ChatPetCard$SendScene {
    int UNKNOWN_SCENE = 0;
    int BASE_SCENE = 1;
    int SUMMER_VACATION = 2;
    int CNY_2025_SOCIAL = 3;
    int TNT_2024_ANNIVERSARY = 4;
}
