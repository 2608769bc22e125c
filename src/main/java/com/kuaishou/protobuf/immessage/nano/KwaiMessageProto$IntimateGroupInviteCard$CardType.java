/*
 * Source-only annotation naming the card type codes 0 to 2: unknown, invite card and achieve card.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$IntimateGroupInviteCard$CardType {
    int UNKNOWN_CARD_TYPE = 0;
    int INVITE_CARD = 1;
    int ACHIEVE_CARD = 2;
}
