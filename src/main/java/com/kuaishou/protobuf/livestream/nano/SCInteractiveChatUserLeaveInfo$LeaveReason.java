package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
   * UNKNOWN: 未知
   * FORCE_LEAVE: 强制离开
   * CLEAN_UP: 清理
   * CALL_CANCEL: 呼叫取消
   * INITIATIVE_LEAVE: 主动离开
   * ARYA_STOP: Arya 停止
   * APPLY_CANCEL: 申请取消
   */
@Retention(RetentionPolicy.SOURCE)
public @interface SCInteractiveChatUserLeaveInfo$LeaveReason {
  /**
   * Values 0 to 6 follow the list above, and an unset reason reads as 0, UNKNOWN.
   */
  int UNKNOWN = 0;
  int FORCE_LEAVE = 1;
  int CLEAN_UP = 2;
  int CALL_CANCEL = 3;
  int INITIATIVE_LEAVE = 4;
  int ARYA_STOP = 5;
  int APPLY_CANCEL = 6;
}
