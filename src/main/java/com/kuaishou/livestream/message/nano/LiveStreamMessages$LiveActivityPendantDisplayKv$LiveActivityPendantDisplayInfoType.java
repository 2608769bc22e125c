/*
 * Lists the int codes for the kind of item a pendant display entry shows, all kept as source-only
 * constants.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$LiveActivityPendantDisplayKv$LiveActivityPendantDisplayInfoType {
  /**
   * Codes run from 0 to 8 with no gaps, so the next free code is 9.
   */
  int PENDANT_DISPLAY_INFO_UNKNOWN_TYPE = 0;
  int PENDANT_DISPLAY_INFO_USER = 1;
  int PENDANT_DISPLAY_INFO_COUNT_DOWN = 2;
  int PENDANT_DISPLAY_INFO_TEXT = 3;
  int PENDANT_DISPLAY_INFO_PICT = 4;
  int PENDANT_DISPLAY_INFO_BATTLE = 5;
  int PENDANT_DISPLAY_INFO_CRIT_BATTLE = 6;
  int PENDANT_DISPLAY_INFO_COUNT_DOWN_BAR = 7;
  int PENDANT_DISPLAY_INFO_FRIEND_GROUP_INFO = 8;
}
