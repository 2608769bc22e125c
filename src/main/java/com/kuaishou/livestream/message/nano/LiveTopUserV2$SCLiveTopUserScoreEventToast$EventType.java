/*
 * Defines the int codes for the event behind a top-user score toast, with 0 as the default.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveTopUserV2$SCLiveTopUserScoreEventToast$EventType {
  // 默认
  int DEFAULT = 0;
  // 观看时长
  int WATCH_DURATION = 1;
  // 评论
  int COMMENT = 2;
}
