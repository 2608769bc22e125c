/*
 * An immutable ChatTarget that also carries a conversation's max seq. Its category is fixed at 0,
 * and it converts to protobuf through ChatTargetConverter, as ChatTargetImpl does.
 */
package com.kwai.imsdk.internal.data;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.ChatTarget;

import im.bridge.ChatTargetConverter;

public class SessionValidateInfo implements ChatTarget {

  public final long maxSeq;
  public final String target;
  public final int targetType;

  public SessionValidateInfo(String target, int targetType, long maxSeq) {
    this.target = target;
    this.targetType = targetType;
    this.maxSeq = maxSeq;
  }

  public long getMaxSeq() {
    return maxSeq;
  }

  @Override public String getTarget() {
    return target;
  }

  @Override public int getTargetType() {
    return targetType;
  }

  /**
   * Fixed at 0 because the class has no category field.
   */
  @Override public int getCategory() {
    return 0;
  }

  @Override
  public ImMessage.ChatTarget getPbChatTarget() {
    return ChatTargetConverter.toProtoChatTarget(this);
  }
}
