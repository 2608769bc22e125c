/*
 * Builds a new ImMessage.ChatTarget by copying the SDK ChatTarget's target type and target id; a
 * null argument throws NullPointerException.
 */
package im.bridge;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.ChatTarget;

public final class ChatTargetConverter {

  public static ImMessage.ChatTarget toProtoChatTarget(ChatTarget chatTarget) {
    ImMessage.ChatTarget target = new ImMessage.ChatTarget();
    target.targetType = chatTarget.getTargetType();
    target.targetId = chatTarget.getTarget();
    return target;
  }

}
