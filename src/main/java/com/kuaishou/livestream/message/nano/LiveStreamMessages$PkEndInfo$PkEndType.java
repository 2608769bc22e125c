/*
 * Names the int codes for why a PK ended, with 0 kept for an unknown end.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$PkEndInfo$PkEndType {
  int UNKNOWN = 0;
  int SCORE_LIMIT_END = 1;
  int SINGLE_AUTHOR_SCORE_LIMIT_END = 2;
}
