/*
 * Records that a chat target was read up to a sequence number, in final fields, with the target id
 * passed through TextUtils.e.
 */
package com.kwai.imsdk.internal.event;

import com.velbeno.utility.TextUtils;

public class ReadReceiptEvent extends BizEvent {

  public final String mTargetId;
  public final int mTargetType;
  public final long mReadSeq;

  public ReadReceiptEvent(String targetId, int targetType, long readSeq) {
    this.mTargetId = TextUtils.e(targetId);
    this.mTargetType = targetType;
    this.mReadSeq = readSeq;
  }
}
