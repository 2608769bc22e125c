/*
 * Defines int codes for which level's avatar frame a mic seat user prefers, with both unknown and
 * not-set cases.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$MicSeatUserInfo$MicSeatUserLevelAvatarFramePreference {
  int UNKNOWN = 0;
  int NOT_SET = 1;
  int PREFER_MIC_SEAT_USER_LEVEL = 2;
  int PREFER_GIFT_USER_LEVEL = 3;
}
