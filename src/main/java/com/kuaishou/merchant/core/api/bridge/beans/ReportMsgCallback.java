/*
 * Wraps one nullable list of CheckedMsg entries; the getter and setter read and replace the same
 * public field with no copy or null check.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * desc:h5上报的消息ID列表
 */
public final class ReportMsgCallback implements Serializable {
  @Nullable
  public List<CheckedMsg> checkedMsgIds;

  @Nullable
  public final List<CheckedMsg> getCheckedMsgIds() {
    return this.checkedMsgIds;
  }

  public final void setCheckedMsgIds(@Nullable List<CheckedMsg> checkedMsgIds) {
    this.checkedMsgIds = checkedMsgIds;
  }
}
