/*
 * Holds a mutable chat target (target id, target type and category id) that implements ChatTarget.
 * It supplies value equality over all three fields and converts itself to the protobuf ChatTarget
 * through ChatTargetConverter. Each overridden Object method first asks PatchProxy for a result
 * and returns that result whenever it is not PatchProxyResult.class.
 */
package com.kwai.imsdk.internal.data;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.ChatTarget;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

import im.bridge.ChatTargetConverter;

public class ChatTargetImpl implements ChatTarget {
  public String mTarget;
  public int mTargetType;
  /**
   * Starts at 0 and no constructor sets it, so it stays 0 unless it is assigned directly; equals
   * and hashCode both include it.
   */
  public int mCategoryId = 0;

  public ChatTargetImpl(int targetType, String target) {
    this.mTarget = target;
    this.mTargetType = targetType;
  }

  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, ChatTargetImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (this == o) {
      return true;
    }
    // The exact class check means a SessionValidateInfo with the same target and type is never
    // equal to this object.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChatTargetImpl that = (ChatTargetImpl) o;
    return mTargetType == that.mTargetType &&
        mCategoryId == that.mCategoryId &&
        Objects.equals(mTarget, that.mTarget);
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, ChatTargetImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Uses the same three public, mutable fields as equals, so changing any of them while the
    // object is a HashMap key or a HashSet member makes it unfindable.
    return Objects.hash(mTarget, mTargetType, mCategoryId);
  }

  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, ChatTargetImpl.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return "ChatTargetImpl{" +
        "mTarget='" + mTarget + '\'' +
        ", mTargetType=" + mTargetType +
        ", mCategoryId=" + mCategoryId +
        '}';
  }

  @Override
  public String getTarget() {
    return mTarget;
  }

  @Override
  public int getTargetType() {
    return mTargetType;
  }

  @Override
  public int getCategory() {
    return mCategoryId;
  }

  @Override
  public ImMessage.ChatTarget getPbChatTarget() {
    return ChatTargetConverter.toProtoChatTarget(this);
  }
}
