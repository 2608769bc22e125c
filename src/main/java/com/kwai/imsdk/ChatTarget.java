/*
 * Describes a conversation target by id, type and category, together with its protobuf form.
 */
package com.kwai.imsdk;

import com.kuaishou.im.nano.ImMessage;

public interface ChatTarget {
    int getCategory();

    ImMessage.ChatTarget getPbChatTarget();

    String getTarget();

    int getTargetType();
}
