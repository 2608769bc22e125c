/*
 * Carries one page of pulled messages, together with whether more pages exist and whether the page
 * came from the server. The message list is never null, so isEmpty and size need no null checks.
 */
package com.kwai.imsdk.internal.data;

import androidx.annotation.NonNull;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

/**
 * 拉取消息结果
 *
 */
public class PullMsgResult {
  // 是否有更多数据
  public final boolean hasMore;
  public final List<KwaiMsg> messages;

  public final boolean isFromServer;

  public PullMsgResult(boolean hasMore,
      List<KwaiMsg> messages, boolean isFromServer) {
    this.hasMore = hasMore;
    // A null list becomes Collections.emptyList(), which is immutable, so callers must not add to
    // messages. A non-null list is stored as the same reference it was passed in.
    this.messages = messages == null ? Collections.emptyList() : messages;
    this.isFromServer = isFromServer;
  }

  public PullMsgResult(boolean hasMore,
      List<KwaiMsg> messages) {
    // The two-argument form marks the result as not coming from the server.
    this(hasMore, messages, false);
  }

  public List<KwaiMsg> getMessages() {
    return messages;
  }

  public boolean hasMore() {
    return hasMore;
  }

  public boolean isFromServer() {
    return isFromServer;
  }

  public boolean isEmpty() {
    Object result = PatchProxy.apply(null, this, PullMsgResult.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return this.messages.isEmpty();
  }

  public int size() {
    Object result = PatchProxy.apply(null, this, PullMsgResult.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return this.messages.size();
  }

  @NonNull
  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, PullMsgResult.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return "PullMsgResult{" +
        "hasMore=" + hasMore +
        ", messages=\n" + messages +
        '}';
  }
}
