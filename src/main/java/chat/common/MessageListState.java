/*
 * Plain mutable holder for a message list and a flag for whether more exist.
 */
package chat.common;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public class MessageListState {
  public List<KwaiMsg> messages;
  public boolean hasMore;
}
