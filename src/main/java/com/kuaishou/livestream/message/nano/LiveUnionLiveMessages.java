/*
 * Holds one source-only annotation of int codes for why a union request became invalid; the nested
 * type is implicitly public and static.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveUnionLiveMessages {

  @Retention(RetentionPolicy.SOURCE)
  public @interface UnionRequestInvalidReason {
    /**
     * 无效原因：未知
     */
    int INVALID_REASON_UNKNOWN = 0;
    /**
     * 无效原因：请求过期
     */
    int REQUEST_EXPIRED = 1;
    /**
     * 无效原因：请求被取消
     */
    int REQUEST_CANCELED = 2;
  }
}
