/*
 * Source-only int constants for the message type: UNKNOWN 0, SHOP_HOT_ITEM 1, SHOP_ONE_YUAN 2.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveOverRoomMessage$MessageType {
  int UNKNOWN = 0;
  int SHOP_HOT_ITEM = 1;
  int SHOP_ONE_YUAN = 2;
}
