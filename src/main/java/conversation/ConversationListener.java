/*
 * Callback pair: one method receives a list of ConversationFolder and the other a
 * CustomerServiceConfigResponse.ConfigData, both non-null.
 */
package conversation;

import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;

import im.folder.ConversationFolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConversationListener {
  void onConversationsLoaded(@NotNull List<ConversationFolder> list);

  void onConfigDataReceived(@NotNull CustomerServiceConfigResponse.ConfigData configData);
}
