/*
 * Names the int codes for a watching-list notice business type; 0 is unknown and 1 the only known
 * type.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$SCLiveWatchingListNotice$LiveWatchingListNoticeBizType {
  // 未知提醒类型
  int UNKNOWN = 0;
  // 加速
  int QUICK_RANK = 1;
}
