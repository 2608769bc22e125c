/*
 * Declares a single source-only int constant, UNKNOWN_AUTHOR_CHAT_END_TYPE, with value 0.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCMultiChatClosedExtInfo$MultiChatEndType {
  int UNKNOWN_AUTHOR_CHAT_END_TYPE = 0;
}
