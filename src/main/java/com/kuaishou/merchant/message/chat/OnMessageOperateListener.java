/*
 * Callbacks for chat message actions: re-editing text, resending, sending or removing a message,
 * previewing one at a screen rect, refreshing custom emotions, and scrolling the list.
 */
package com.kuaishou.merchant.message.chat;

import android.graphics.Rect;

import com.kwai.imsdk.msg.KwaiMsg;

public interface OnMessageOperateListener {

  void reEdit(String origin, String fromUserName);

  void locateToBottom();

  void scrollPos(String tag);

  void onResendMessage(KwaiMsg msg);

  void onSendMessage(KwaiMsg msg);

  void onRemoveLocalMessage(KwaiMsg msg);

  void onStartPreview(KwaiMsg msg, Rect rect);

  void refreshCustomEmotionList();

  void onSkipToBottom();
}
